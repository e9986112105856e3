// Stand-in for CleverTap's ProfileHandler (CleverTapAPI.profile): user properties go to no service.
package com.clevertap.android.sdk;

import java.util.Map;

public class ProfileHandler {

    ProfileHandler() {
    }

    public void push(Map<String, Object> profileProperties) {
    }
}
