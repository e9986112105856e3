// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: AdListener plus the
// display and dismissal of a full-screen ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
