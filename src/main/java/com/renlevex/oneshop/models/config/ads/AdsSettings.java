/*
 * Holds the web app's ad settings: an interstitial mode and a URL-based banner rule, along with
 * the mode names that AdRule.shouldShowAd compares against.
 */
package com.renlevex.oneshop.models.config.ads;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.config.ads.rules.AdMode;
import com.renlevex.oneshop.models.config.ads.rules.AdRule;

public class AdsSettings {

    private static final String TAG = AdsSettings.class.getCanonicalName();

    /**
     * AdRule matches these names ignoring case, so "Always" equals modeAlways.
     */
    public static String modeAlways = "always";
    public static String modeNever = "never";
    public static String modeBlock = "block";
    public static String modeAppear = "appear";

    @SerializedName("interstitial")
    AdMode interstitial;

    @SerializedName("banner")
    AdRule banner;

    public AdRule getBanner() {
        return banner;
    }

    public AdMode getInterstitial() {
        return interstitial;
    }
}
