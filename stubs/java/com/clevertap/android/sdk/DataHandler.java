// Stand-in for CleverTap's DataHandler (CleverTapAPI.data): the push token goes to no service.
package com.clevertap.android.sdk;

public class DataHandler {

    DataHandler() {
    }

    public void pushFcmRegistrationId(String fcmId, boolean register) {
    }
}
