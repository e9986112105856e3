/*
 * Loads a Facebook native ad for a list card and works through a chain of fallback placements when
 * loading fails. initialize builds the ad once through the subclass's createNativeAd and registers
 * this card as its listener. onAdLoaded then marks the card loaded and passes the ad to the stored
 * loader. onError instead advances placementIdIndex and calls reloadAd, which destroys the old ad
 * and re-enters initialize. getPlacementId reports the primary id while the index is -1 and the
 * current backup id after that, and load and click events are also sent to analytics.
 */
package com.renlevex.oneshop.listings.cards.ads.facebook.base;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.cards.ads.BaseAdCard;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NativeAdCard extends BaseAdCard implements NativeAdListener {

    /**
     * Filled from JSON; when the key is absent it stays null, and a failed load then ends at once
     * with no retry.
     */
    @SerializedName("backupPlacementIds")
    private ArrayList<String> backupPlacementIds;

    /**
     * -1 means the primary placement from the superclass; 0 and up are indexes into
     * backupPlacementIds.
     */
    private int placementIdIndex = -1;

    /**
     * transient, so Gson leaves the live SDK object out of the JSON.
     */
    private transient NativeAdBase nativeAd;

    /**
     * Re-runs initialize with the inherited context and loader, so a reload reports to the same
     * callback as the first load did.
     */
    private void startLoad() {
        Logger.log(className, "loadAd: ");
        initialize(context, loader);
    }


    @Override
    public void initialize(Context context, Callback callback) {
        Logger.log(className, "BaseFacebookAdCard: loadAd: with params");
        super.initialize(context, callback);

        // Builds and starts an ad only when none exists, so repeated calls do not start parallel
        // loads.
        if (nativeAd == null) {
            nativeAd = createNativeAd(context);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }

        // Lets a caller that arrives after the load has finished get the ad straight away; on a
        // first call loaded is still false and the result comes later through onAdLoaded.
        if (loaded) {
            callback.onResult(nativeAd);
        }
    }


    protected abstract NativeAdBase createNativeAd(Context context);


    @Override
    public void onMediaDownloaded(Ad ad) {
        Logger.log(className, "onMediaDownloaded: ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.log(className, "onError: " + adError.getErrorMessage());
        // Trace with backups [A, B]: the primary fails, index becomes 0 and A is loaded; A fails,
        // index 1, B is loaded; B fails, index 2, 2 < 2 is false, so loader.onDone ends the chain.
        if (backupPlacementIds != null) incrementPlacementIndex();

        if (backupPlacementIds != null && placementIdIndex < backupPlacementIds.size()) {
            reloadAd();
        } else {
            loader.onDone();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.log(className, "onAdLoaded: ");
        // Ignores callbacks from an ad that reloadAd has already replaced.
        if (nativeAd != null && nativeAd == ad) {
            loaded = true;
            loader.onResult(nativeAd);
            //Analytics
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("placementId", ad.getPlacementId());
            paramsMap.put("cardType", getClass().getSimpleName());
            AnalyticsTracker.getInstance().trackEventWithParams("Ad Loaded And Impression Log", paramsMap);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.log(className, "onAdClicked: ");
        //Analytics
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("placementId", ad.getPlacementId());
        paramsMap.put("cardType", getClass().getSimpleName());
        AnalyticsTracker.getInstance().trackEventWithParams("Ad Clicked And Left Log", paramsMap);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public void incrementPlacementIndex() {
        Logger.log(className, "incrementPlacementIdIndex: " + placementIdIndex);
        this.placementIdIndex++;
    }

    public String getPlacementIdAt(int index) {
        // While the index is -1 the argument is ignored and the primary id is returned; otherwise
        // index 1 with backups [A, B] gives B.
        String placementId = placementIdIndex == -1 ? super.getPlacementId() : backupPlacementIds.get(index);
        Logger.log(className, "getPlacementId: index: " + index + " placementId:" + placementId);
        return placementId;
    }

    @Override
    public String getPlacementId() {
        Logger.log(className, "getPlacementId: ");
        return getPlacementIdAt(placementIdIndex);
    }

    public void reloadAd() {
        Logger.log(className, "reloadAd: ");
        if (nativeAd != null) {
            Logger.log(className, "reloadAd: nativeadBase is not null");
            // Nulling the field is what makes initialize build a fresh ad, and resetting loaded
            // stops it from handing out the destroyed one.
            nativeAd.destroy();
            nativeAd = null;
        }
        this.loaded = false;
        startLoad();
    }

}
