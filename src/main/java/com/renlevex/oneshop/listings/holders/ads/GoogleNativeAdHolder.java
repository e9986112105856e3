/*
 * Loads a native ad for a list card and shows it inside the row's placeholder frame. bind builds
 * an ad request from the card's backup id. On success, the ad is inflated into a fresh ad view and
 * populateAdView fills its asset views. The card is then marked loaded, and the base onResult
 * shows the row and notifies the listener. On failure, the card is marked unloaded, onDone hides
 * the row, and an inactive AppState for the row's position is posted on the EventBus. A load, and
 * a click that leaves the app, are each logged to AnalyticsTracker with the card's class name.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleNativeAdCard;
import com.renlevex.oneshop.listings.holders.ads.base.CardAdHolder;
import com.renlevex.oneshop.models.AppState;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.events.PositionedItem;
import com.renlevex.oneshop.util.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class GoogleNativeAdHolder extends CardAdHolder {

    /**
     * Rebuilt on every bind, so it holds only the builder of the most recent request; the loaded
     * ad itself is not kept here.
     */
    AdLoader.Builder adLoader;

    public GoogleNativeAdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        // super.bind stores the card in adCard, which the failure listener later compares with
        // nativeAdCard to tell whether this holder has since been bound to another card.
        super.bind(card);
        // Throws ClassCastException if the adapter hands this holder any other card type.
        final GoogleNativeAdCard nativeAdCard = (GoogleNativeAdCard) card;
        adLoader = new AdLoader.Builder(context, nativeAdCard.getGoogleBackupId());
        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout =
                        itemView.findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent and then added to the placeholder; removeAllViews
                // first drops any ad view from an earlier load, so the frame holds one ad at a
                // time.
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.card_ad_google_native, null);
                populateAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

                // Must come before onResult: showView only makes the row visible when adCard
                // reports loaded, so setting this afterwards would leave a freshly loaded ad
                // hidden.
                nativeAdCard.setLoaded(true);
                onResult(ad);
                HashMap<String, Object> params=new HashMap<>();
                params.put("cardType",nativeAdCard.getClass().getCanonicalName());
                AnalyticsTracker.getInstance().trackEventWithParams("Ad Loaded And Impression Log",params);
            }
        });
        // Video ads start with sound on; these options apply to every native ad this loader
        // returns.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        adLoader.withNativeAdOptions(adOptions);
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failure for a card this holder no longer shows leaves the row and the list alone.
                if (adCard != nativeAdCard) return;
                // Marked unloaded so a later showView for this card keeps the row hidden; onDone
                // then collapses the row and tells the listener.
                nativeAdCard.setLoaded(false);
                onDone();

                // NO_POSITION means the holder has no adapter position. In that case, or when
                // ads are disabled in Config, no PositionedItem is sent.
                if (getAdapterPosition()!=RecyclerView.NO_POSITION && Config.getInstance().getAds().getSettings().isEnabled())
                {
                    // The AppState sent is inactive and carries the row's adapter position, so an
                    // EventBus subscriber can act on that row.
                    final AppState appState=new AppState();
                    appState.setActive(false);
                    EventBus.getDefault().post(new PositionedItem(getAdapterPosition(),appState));
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Logged when a click on the ad takes the user out of the app, tagged with the
                // same card class name as the load event.
                HashMap<String, Object> params=new HashMap<>();
                params.put("cardType",nativeAdCard.getClass().getCanonicalName());
                AnalyticsTracker.getInstance().trackEventWithParams("Ad Clicked And Left Log",params);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers child views of the inflated layout with adView as the views for each ad asset,
     * fills them from the ad, and only then attaches the ad with setNativeAd.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets may be missing, so check each before displaying it.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, so a missing body leaves a blank gap
            // instead of shifting the views below.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE, so a missing icon frees its space instead of leaving a gap.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // A rating such as 4.5 is handed to the RatingBar as 4.5f; a null rating hides the bar but
        // keeps its space.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset is filled, so the attached ad matches what the views show.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Callbacks are registered only when vc.hasVideoContent() is true, and the registered onVideoEnd() only calls
        // super.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
