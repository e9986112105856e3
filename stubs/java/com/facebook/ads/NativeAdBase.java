// Stand-in for the Facebook Audience Network SDK's NativeAdBase: a native ad that loads a plain
// placeholder (texts made from its placement id, a grey image for its icon and media views) and
// reports to its listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBase implements Ad {

    protected final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * The result comes later on the main thread, so a listener set right after this call still
     * hears it.
     */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AdSettings.failLoadsForTest) {
                    loaded = false;
                    if (adListener != null) {
                        adListener.onError(NativeAdBase.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    }
                } else if (placementId == null || placementId.isEmpty()) {
                    loaded = false;
                    if (adListener != null) {
                        adListener.onError(NativeAdBase.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No placement id"));
                    }
                } else {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded(NativeAdBase.this);
                    }
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? placementId : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Clicks on the given views are reported to the listener; the impression is reported once.
     */
    protected void registerViews(List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onAdClicked(NativeAdBase.this);
                        }
                    }
                });
                registeredViews.add(view);
            }
        }
        if (!impressionLogged) {
            impressionLogged = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && adListener != null) {
                        adListener.onLoggingImpression(NativeAdBase.this);
                    }
                }
            });
        }
    }

    /**
     * Shows the ad's image in one of the SDK's views (icon or media): a plain grey placeholder.
     */
    protected void showImage(ViewGroup sdkView) {
        if (sdkView != null) {
            sdkView.removeAllViews();
            ImageView image = new ImageView(sdkView.getContext());
            image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            sdkView.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
