// Stand-in for CleverTap's CleverTapPermissionsNotSatisfied: the manifest lacks a permission the SDK
// needs (INTERNET, ACCESS_NETWORK_STATE).
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
