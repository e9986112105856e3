// Stand-in for CleverTap's DataHandler (CleverTapAPI.data): keeps the push token registered with the
// service, in memory.
package com.clevertap.android.sdk;

public class DataHandler {

    private String fcmRegistrationId;

    DataHandler() {
    }

    /** register true keeps the token, false drops it. */
    public synchronized void pushFcmRegistrationId(String fcmId, boolean register) {
        if (register) {
            fcmRegistrationId = fcmId;
        } else if (fcmId != null && fcmId.equals(fcmRegistrationId)) {
            fcmRegistrationId = null;
        }
    }

    /** The registered token, or null (for tests; not part of the CleverTap API). */
    public synchronized String getFcmRegistrationId() {
        return fcmRegistrationId;
    }
}
