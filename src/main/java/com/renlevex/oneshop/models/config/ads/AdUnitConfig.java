package com.renlevex.oneshop.models.config.ads;

import com.google.gson.annotations.SerializedName;

/**
 * One ad network or ad slot: whether it is on, and its unit ids; absent keys read as false and null.
 */
public class AdUnitConfig {
    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("adUnitId")
    String adUnitId;

    @SerializedName("interstitialId")
    String interstitialId;

    public boolean isEnabled() {
        return enabled;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }
}
