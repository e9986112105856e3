// Stand-in for Google Mobile Ads' MobileAds: SDK start-up with the app id. It also holds the one switch
// of this stand-in that makes every load fail, so the app's fallbacks can be run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * TEST ONLY: when true, every ad load of this SDK ends in onAdFailedToLoad instead of
     * delivering the placeholder ad. The app never sets it.
     */
    public static volatile boolean failLoadsForTest = false;

    private static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    /**
     * The error code a load ends with now for this ad unit, or -1 when it may load: no fill while
     * the test switch is on, invalid request for a missing ad unit id.
     */
    static int loadErrorFor(String adUnitId) {
        if (failLoadsForTest) {
            return AdRequest.ERROR_CODE_NO_FILL;
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        return -1;
    }
}
