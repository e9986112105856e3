// Stand-in for the Facebook Audience Network SDK's AdSettings: process-wide ad settings. It also holds
// the one switch of this stand-in that makes every load fail, so the app's fallbacks can be run.
package com.facebook.ads;

public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    /**
     * TEST ONLY: when true, every ad load of this SDK ends in onError instead of delivering the
     * placeholder ad. The app never sets it.
     */
    public static volatile boolean failLoadsForTest = false;

    private static IntegrationErrorMode integrationErrorMode = IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE;

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static IntegrationErrorMode getIntegrationErrorMode() {
        return integrationErrorMode;
    }
}
