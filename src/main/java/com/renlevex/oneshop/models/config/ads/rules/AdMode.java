/*
 * Wraps an interstitial mode string from JSON and reports whether it names the "always" mode.
 */
package com.renlevex.oneshop.models.config.ads.rules;

import com.google.gson.annotations.SerializedName;

public class AdMode {

    private static final String TAG = AdMode.class.getCanonicalName();

    public static String modeAlways = "always";
    public static String modeNever = "never";
    public static String modeBlock = "block";
    public static String modeAppear = "appear";

    @SerializedName("mode")
    private String mode;

    public Boolean isAlways() {
        // The comparison ignores case, so "ALWAYS" also returns true.
        return mode.equalsIgnoreCase(modeAlways);
    }
}
