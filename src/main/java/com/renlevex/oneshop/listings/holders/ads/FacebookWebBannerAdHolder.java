/*
 * Shows a Facebook NativeBannerAd in a list row and reports on the EventBus when loading ends.
 * bind hides the row, then either asks the card to load, passing this holder, or calls onDone at
 * once when the disableFacebookAds remote flag is true. onResult runs the superclass version, then
 * fills the advertiser name, social context, sponsored text, button and AdChoices from the banner
 * ad. onDone posts a PositionedItem carrying the card's Google backup id when the row still has a
 * position and Google ads are enabled.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.ads.base.SimpleAdHolder;
import com.renlevex.oneshop.models.AppState;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.PositionedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookWebBannerAdHolder extends SimpleAdHolder {

    @BindView(R.id.rlAdChoicesContainer)
    RelativeLayout rlAdChoicesContainer;

    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;

    @BindView(R.id.tvAdSocialContext)
    TextView tvAdSocialContext;

    @BindView(R.id.tvAdSponsoredTitle)
    TextView tvAdSponsoredTitle;

    @BindView(R.id.ivAdIcon)
    AdIconView ivAdIcon;

    /**
     * This view is optional, and a layout without R.id.llCpiAdContainer leaves the field null. Any
     * code that uses it must check for null.
     */
    @Nullable @BindView(R.id.llCpiAdContainer)
    View llCpiAdContainer;

    @BindView(R.id.btCTA)
    Button btCTA;

    public FacebookWebBannerAdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        super.bind(card);
        hideView();

        if (!FirebaseRemoteConfig.getInstance().getBoolean("disableFacebookAds"))
            adCard.initialize(context, this);
        else
            onDone();
    }

    @Override
    public void onResult(Object data) {
        // The superclass's onResult runs before the views are filled. FacebookFullAdHolder calls
        // showView directly at this point instead.
        super.onResult(data);
        // The card must deliver a NativeBannerAd here, not a NativeAd; anything else fails the
        // cast.
        NativeBannerAd ad = (NativeBannerAd) data;
        // Unregister last ad
        ad.unregisterView();
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        rlAdChoicesContainer.removeAllViews();
        rlAdChoicesContainer.addView(adChoicesView, 0);
        // Set the Text.
        btCTA.setText(ad.getAdCallToAction());
        // The button text is set even when the ad has no call to action. The button is then
        // INVISIBLE, which keeps its space in the row.
        btCTA.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        tvAdTitle.setText(ad.getAdvertiserName());
        tvAdSocialContext.setText(ad.getAdSocialContext());
        tvAdSponsoredTitle.setText(ad.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvAdTitle);
        clickableViews.add(btCTA);
        // This registration form takes only the icon view and no MediaView; this layout binds no
        // media view.
        ad.registerViewForInteraction(itemView, ivAdIcon, clickableViews);
    }

    @Override
    public void onDone() {
        super.onDone();
        // Example: at position 2 with a backup id set, PositionedItem(2, state) is posted with
        // state active and its message set to that id. At NO_POSITION, or with Google ads disabled
        // in Config, nothing is posted.
        if (getAdapterPosition() != RecyclerView.NO_POSITION && Config.getInstance().getAds().getGoogle().isEnabled()) {
            AppState state = new AppState();
            state.setActive(false);
            if (!TextUtils.isEmpty(adCard.getGoogleBackupId())) {
                state.setActive(true);
                state.setMessage(adCard.getGoogleBackupId());
            }

            EventBus.getDefault().post(new PositionedItem(getAdapterPosition(), state));
        }
    }

    @Override
    public void showView() {
        super.showView();
    }

    @Override
    public void hideView() {
        super.hideView();
    }
}
