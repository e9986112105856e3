// Stand-in for Crashlytics (Fabric kit): keeps the user the crash reports would be tagged with, in
// memory. No reports are sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    private static String userEmail;
    private static String userName;
    private static String userIdentifier;

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    /** The user set so far (for tests; not part of the Crashlytics API). */
    public static String getUserEmail() {
        return userEmail;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }
}
