// Stand-in for CleverTap's ActivityLifecycleCallback: the app registers it before Application.onCreate
// ends; with no analytics service to tell, it follows nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
