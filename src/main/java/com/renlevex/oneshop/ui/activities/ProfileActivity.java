/*
 * Shows a profile header with the user's name, email, picture, login prompt and chosen country,
 * over a RecyclerView of action cards. The first card is a BlankCard of header height, so the list
 * starts below the header. As the list moves over the header, the scroll listener fades, scales
 * and re-orders the two. Login goes through GoogleLoginActivity with request code 1. Country
 * changes arrive as CountryCard events on the EventBus, received only between onStart and onStop;
 * each one reloads the cards and restarts the app from LauncherActivity.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.BlankCard;
import com.renlevex.oneshop.listings.cards.CountryCard;
import com.renlevex.oneshop.listings.cards.RatePlaystoreProfileCard;
import com.renlevex.oneshop.listings.cards.ReferFriendsCard;
import com.renlevex.oneshop.listings.cards.SocialCard;
import com.renlevex.oneshop.listings.cards.TextActionCard;
import com.renlevex.oneshop.managers.CountryManager;
import com.renlevex.oneshop.managers.LoginState;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.models.UserProfile;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity {

    private static final String TAG = ProfileActivity.class.getCanonicalName();

    @BindView(R.id.rvOrders)
    RecyclerView rvOrders;

    @BindView(R.id.background)
    View background;

    @BindView(R.id.fmProfileContainer)
    FrameLayout fmProfileContainer;

    /**
     * Backing list for adapter; onCreate and loadCards clear and refill it in place.
     */
    ArrayList<Card> cards = new ArrayList<>();
    CardAdapter adapter = new CardAdapter(cards);

    /**
     * Header height and side margin in pixels, set by setupViews from 270dp and 15dp; both stay 0
     * until it runs.
     */
    float headerHeight;
    float horizontalMargin;

    /**
     * Cached layout params of rvOrders; the scroll listener changes their margins and reapplies
     * them on each scroll.
     */
    private CoordinatorLayout.LayoutParams rvOrdersParams;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;

    @BindView(R.id.ivLoginIcon)
    ImageView ivLoginIcon;

    @BindView(R.id.cvLogin)
    CardView cvLogin;

    @BindView(R.id.tvCountry)
    TextView tvCountry;

    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;

    /**
     * Read from preferences only in onCreate; onCountryChanged reuses this stored value rather
     * than reading it again.
     */
    private String flagIconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_order);
        ButterKnife.bind(this);

        initViews();

        // The cast requires rvOrders' parent to be a CoordinatorLayout; any other parent makes it
        // throw ClassCastException.
        rvOrdersParams = (CoordinatorLayout.LayoutParams) rvOrders.getLayoutParams();

        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        rvOrders.setAdapter(adapter);

        // Must run before the BlankCard below is built, because it sets headerHeight; otherwise
        // the spacer would be 0 pixels tall.
        setupViews();

        //Base Blank Card for Header
        cards.clear();
        cards.add(new BlankCard((int) headerHeight));
        adapter.notifyDataSetChanged();

        updateLoginState();
        // loadCards clears the list again and rebuilds it with its own header spacer first, so
        // only one BlankCard remains.
        loadCards();

        String country = new SharedPreference().getString(this, "country");
        // An empty saved country shows "Select Country"; e.g. "India" becomes "India (change)".
        String countryLabel = (country.isEmpty()) ? "Select Country" : country + " (change)";
        flagIconUrl = new SharedPreference().getString(this, "flagIcon");

        tvCountry.setText(countryLabel);
        Glide.with(this).load(flagIconUrl).asBitmap().into(ivCountryFlag);

        AnalyticsTracker.getInstance().trackEvent("Profile Opened");
    }

    private void initViews() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits onCountryChanged to the time
        // the activity is visible.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void setupViews() {
        headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getResources().getDisplayMetrics());
        horizontalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        rvOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Total pixels the list has scrolled from its top, whichever items are currently
                // visible.
                int currentScroll = recyclerView.computeVerticalScrollOffset();

                // At the very top the header is raised above the list; once the list has scrolled
                // at all, the list is raised above the header.
                if (currentScroll <= 0)
                    fmProfileContainer.bringToFront();
                else
                    rvOrders.bringToFront();

                float scrollPercent;

                if (currentScroll > headerHeight) {
                    scrollPercent = 0;
                    Logger.d(TAG, "onScrolled: bring to front fmProfileContainer");
                } else {
                    Logger.d(TAG, "onScrolled: bring to front rvOrders");
                    // Fraction of the header still uncovered, from 1 at the top to 0 at
                    // headerHeight. E.g. with headerHeight 810px (270dp at 3x density) and scroll
                    // 405px, scrollPercent is 0.5.
                    scrollPercent = (headerHeight - currentScroll) / headerHeight;
                }

                // Margins shrink from 15dp to 0 as the list covers the header. At 0.5 with a 45px
                // margin, each side is 22px after int truncation.
                rvOrdersParams.leftMargin = (int) (horizontalMargin * scrollPercent);
                rvOrdersParams.rightMargin = (int) (horizontalMargin * scrollPercent);

                rvOrders.setLayoutParams(rvOrdersParams);

                // The background fades in while the header fades out and shrinks from full size
                // toward half. At 0.5, both alphas are 0.5 and the scale is 0.75.
                background.setAlpha(1 - scrollPercent);
                fmProfileContainer.setAlpha(scrollPercent);

                fmProfileContainer.setScaleX((float) (0.5 + (scrollPercent * 0.5)));
                fmProfileContainer.setScaleY((float) (0.5 + (scrollPercent * 0.5)));
            }
        });

        // The animated login icon comes from a local drawable, with Glide's disk cache turned off.
        Glide.with(this).load(R.drawable.happy_lock).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLoginIcon);
    }

    private void updateLoginState() {
        // When logged in, the login card is hidden and name, email and picture are filled from the
        // saved profile. Otherwise only the login card is made visible, and the other fields keep
        // whatever they showed.
        if (LoginState.isLoggedIn()) {
            UserProfile profile = UserProfile.loadSavedUser();

            cvLogin.setVisibility(View.GONE);

            imageLoader.loadImage(this, profile.getProfilePic(), ivProfilePic);
            tvName.setText(profile.getName());
            tvEmail.setText(profile.getEmail());
        } else
            cvLogin.setVisibility(View.VISIBLE);
    }

    private void loadCards() {
        // Rebuilds the whole list, so repeated calls never duplicate cards. The BlankCard goes
        // first to reserve space under the header.
        cards.clear();

        cards.add(new BlankCard((int) headerHeight));

        cards.add(new ReferFriendsCard());
        cards.add(new SocialCard());
        cards.add(new RatePlaystoreProfileCard());
        cards.add(new TextActionCard(AppUtils.decodeHtmlEntities("&#xf3cd; Support"), new Action("support")));

        adapter.notifyDataSetChanged();
    }

    /**
     * Has the View parameter of a click handler. The login result returns through onActivityResult
     * under request code 1.
     */
    public void login(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "Profile Screen");
        AnalyticsTracker.getInstance().trackEventWithParams("Login Button Pressed", params);

        startActivityForResult(new Intent(this, GoogleLoginActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only result code 2 refreshes the header; any other result leaves the shown login
            // state unchanged.
            if (resultCode == 2) {
                updateLoginState();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread for each CountryCard posted while registered. It reads the saved
     * country, not the posted card.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryChanged(CountryCard card) {
        String country = new SharedPreference().getString(this, "country");
        // Unlike the label set in onCreate, this one is prefixed with a decoded icon entity and
        // two spaces.
        String countryLabel = AppUtils.decodeHtmlEntities("&#xf040;  " + ((country.isEmpty()) ? "Select Country" : country + " (change)"));

        tvCountry.setText(countryLabel);
        // Uses the flagIconUrl read in onCreate, not a newly saved value.
        Glide.with(this).load(flagIconUrl).asBitmap().into(ivCountryFlag);

        loadCards();
        // The restart clears the task, so this screen closes and the launcher forwards to
        // HomeGridActivity with the country restart flag set.
        restartLauncher();
    }

    private void restartLauncher() {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.putExtra("is_restarted_from_country_crash", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Starts the country fetch with this activity as context; nothing here updates the views
     * directly.
     */
    public void changeCountry(View v) {
        CountryManager countryManager = new CountryManager();
        countryManager.fetchCountries(this);
    }
}
