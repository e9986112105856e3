// Stand-in for the Facebook Audience Network SDK's NativeBannerAd: a native ad shown with an icon view
// only.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        showImage(adIconView);
        registerViews(clickableViews);
    }
}
