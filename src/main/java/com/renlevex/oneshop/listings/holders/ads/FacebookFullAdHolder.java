/*
 * Shows a Facebook NativeAd inside a list row and reports on the EventBus when loading ends. bind
 * hides the ad views behind an animated shimmer placeholder. It then either asks the card to load
 * an ad, passing this holder as its Callback, or goes straight to onDone when the remote config
 * flag disableFacebookAds is true. onResult reveals the views and fills them from the NativeAd it
 * receives. onDone posts a PositionedItem for the row carrying the card's Google backup id.
 * hideView and showView switch the same four views in opposite directions.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.ads.base.SimpleAdHolder;
import com.renlevex.oneshop.models.AppState;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.PositionedItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullAdHolder extends SimpleAdHolder implements Callback {

    @BindView(R.id.llBottomFbNative)
    LinearLayout llBottomFbNative;

    @BindView(R.id.llTopFbNative)
    LinearLayout llTopFbNative;

    @BindView(R.id.tvAdTitle)
    TextView tvAdTitle;

    @BindView(R.id.tvAdBody)
    TextView tvAdBody;

    @BindView(R.id.tvAdSocialContext)
    TextView tvAdSocialContext;

    @BindView(R.id.btCTA)
    Button btCTA;

    @BindView(R.id.ivAdIcon)
    AdIconView ivAdIcon;

    @BindView(R.id.mvAdMedia)
    MediaView mvAdMedia;

    @BindView(R.id.tvAdSponsoredTitle)
    TextView tvAdSponsoredLabel;

    @BindView(R.id.llAdChoicesContainer)
    LinearLayout llAdChoicesContainer;

    @BindView(R.id.ivAdPlaceHolder)
    ImageView ivAdPlaceHolder;

    public FacebookFullAdHolder(View itemView) {
        super(itemView);
        // The fields must be bound here, before bind or hideView run, because both touch them
        // directly.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        super.bind(card);
        // Hiding first stops a recycled row from showing the previous ad's text while the new
        // request is pending. The placeholder covers that gap.
        hideView();

        // The flag is read on every bind, so rows bound later follow its current value. When it is
        // true, no request is made and onDone runs at once, inside bind.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("disableFacebookAds"))
            adCard.initialize(context, this);
        else
            onDone();
    }

    @Override
    public void hideView() {
        setPlaceholderVisible(true);
        mvAdMedia.setVisibility(View.GONE);
        llBottomFbNative.setVisibility(View.GONE);
        llTopFbNative.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        super.showView();
        setPlaceholderVisible(false);
        mvAdMedia.setVisibility(View.VISIBLE);
        llBottomFbNative.setVisibility(View.VISIBLE);
        llTopFbNative.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Object data) {
        showView();
        // The cast requires the card to deliver a NativeAd; any other object fails here with
        // ClassCastException.
        NativeAd ad = (NativeAd) data;
        // Unregister last ad
        ad.unregisterView();
        AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
        // Clearing first stops a recycled row from collecting one AdChoicesView per ad it has
        // shown.
        llAdChoicesContainer.removeAllViews();
        llAdChoicesContainer.addView(adChoicesView, 0);
        // Set the Text.
        tvAdTitle.setText(ad.getAdvertiserName());
        tvAdBody.setText(ad.getAdBodyText());
        tvAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // between ads with and without a call to action.
        btCTA.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        btCTA.setText(ad.getAdCallToAction());
        tvAdSponsoredLabel.setText(ad.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvAdTitle);
        clickableViews.add(btCTA);
        // itemView is handed to the SDK as the ad's root view, with mvAdMedia and ivAdIcon as its
        // media and icon views.
        ad.registerViewForInteraction(itemView, mvAdMedia, ivAdIcon, clickableViews);
    }

    @Override
    public void onDone() {
        super.onDone();
        // Nothing is posted when the holder has no adapter position (NO_POSITION) or when Google
        // ads are disabled in Config. Example: at position 4 with a non-empty backup id,
        // PositionedItem(4, state) is posted with state active and its message set to that id.
        // With a null or empty id the state is inactive and setMessage is never called.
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

    public void setPlaceholderVisible(boolean isVisible) {
        if (isVisible) {
            ivAdPlaceHolder.setVisibility(View.VISIBLE);
            // Each time the placeholder is shown, Glide loads the shimmer drawable as an animated
            // GIF. The else branch only changes visibility.
            Glide.with(BaseApplication.getContext())
                    .load(R.drawable.shimmer)
                    .asGif()
                    .into(ivAdPlaceHolder);
        } else {
            ivAdPlaceHolder.setVisibility(View.GONE);
        }
    }
}
