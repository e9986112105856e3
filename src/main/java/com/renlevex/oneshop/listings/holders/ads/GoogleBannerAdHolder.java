/*
 * Hosts one Google AdMob banner inside a list row and records analytics for it. The constructor
 * builds one AdView per holder with a smart banner size and the ad unit id from Config, and
 * centres it in the row's container. Recycled rows therefore reuse the same AdView. Each bind
 * issues a fresh ad request and attaches a listener. On load or failure the listener updates the
 * card's loaded flag and calls onResult or onDone. Load and leave-application events go to
 * AnalyticsTracker under the card's class name.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.cards.ads.google.GoogleBannerAdCard;
import com.renlevex.oneshop.listings.holders.ads.base.CardAdHolder;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class GoogleBannerAdHolder extends CardAdHolder {
    /**
     * The simple name of GoogleBannerAdCard, sent as cardType with each analytics event from this
     * holder.
     */
    private final String cardName = GoogleBannerAdCard.class.getSimpleName();

    @BindView(R.id.rlGoogleAdContainer)
    RelativeLayout rlGoogleAdContainer;

    /**
     * Created once in the constructor and never replaced, so every bind of this holder works with
     * the same AdView.
     */
    AdView adView;

    public GoogleBannerAdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id is read when the holder is built; later Config changes do not reach
        // holders already created.
        adView.setAdUnitId(Config.getInstance().getAds().getGoogle().getAdUnitId());
        // MATCH_PARENT width with a centring rule lets the smart banner take the row's width and
        // stay centred if it renders narrower.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(params);
        Logger.d(tag, "GoogleBannerAdHolder: constructor");
        // Added only here, so bind never adds a second AdView from this holder to the container.
        rlGoogleAdContainer.addView(adView);
    }

    @Override
    public void bind(Card card) {
        super.bind(card);
        Logger.d(tag, "GoogleBannerAdHolder: bindViewHolder");
        // A new AdRequest on each bind makes a recycled row ask for a new banner instead of
        // keeping the last one.
        final AdRequest adRequest = new AdRequest.Builder().build();

        if (adView == null) {
            Logger.d(tag, "bindViewHolder: =======================================");
            Logger.d(tag, "bindViewHolder: =======================================");
            Logger.d(tag, "bindViewHolder: This should not happen. Something is fucked up here!!!! Please review logs");
            Logger.d(tag, "bindViewHolder: =======================================");
            Logger.d(tag, "bindViewHolder: =======================================");
            onDone();
        } else {
            adView.loadAd(adRequest);
            // Listen to the Ad being loaded.
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.d(tag, "GoogleBannerAdHolder: onAdFailedToLoad");
                    super.onAdFailedToLoad(errorCode);
                    // The loaded flag is cleared before onDone runs. errorCode is passed only to
                    // the superclass.
                    adCard.setLoaded(false);
                    onDone();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    // Only the cardType entry is sent, so the event does not say which ad was
                    // clicked.
                    HashMap params = new HashMap<>();
                    params.put("cardType", cardName);
                    AnalyticsTracker.getInstance().trackEventWithParams("Ad Clicked And Left Log", params);
                }

                @Override
                public void onAdLoaded() {
                    Logger.d(tag, "GoogleBannerAdHolder: adLoaded");
                    super.onAdLoaded();
                    adCard.setLoaded(true);
                    // The Ad has been Loaded!
                    onResult(adView);

                    HashMap params = new HashMap<>();
                    params.put("cardType", cardName);
                    AnalyticsTracker.getInstance().trackEventWithParams("Ad Loaded And Impression Log", params);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
    }
}
