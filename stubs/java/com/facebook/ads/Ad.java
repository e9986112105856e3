// Stand-in for the Facebook Audience Network SDK's Ad: what every ad object (native, banner,
// interstitial) offers to its listener.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
