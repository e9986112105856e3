// Stand-in for the Facebook Audience Network SDK's InterstitialAd: loads a plain placeholder on the
// main thread. It draws nothing, so showing it reports it displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real SDK, which asks its servers for an ad, this stub fails a load only when
 * failLoadsForTest is set or the placement id is null or empty, both with error code 1001. Its
 * show fires the impression between displayed and dismissed at once.
 */
public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdSettings.failLoadsForTest) {
                    if (adListener != null) {
                        adListener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    }
                } else if (placementId == null || placementId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No placement id"));
                    }
                } else {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded(InterstitialAd.this);
                    }
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !shown && !destroyed;
    }

    /**
     * A shown or destroyed ad cannot be shown again.
     */
    public boolean isAdInvalidated() {
        return shown || destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onLoggingImpression(InterstitialAd.this);
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
