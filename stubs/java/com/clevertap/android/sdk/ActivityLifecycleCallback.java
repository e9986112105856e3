// Stand-in for CleverTap's ActivityLifecycleCallback: registered before Application.onCreate ends, it
// follows which of the app's activities is in front.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleCallback {

    private static Application registeredWith;
    private static String currentActivity;

    public static synchronized void register(Application application) {
        if (application == null || application == registeredWith) {
            return;
        }
        registeredWith = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (ActivityLifecycleCallback.class) {
                    currentActivity = activity.getLocalClassName();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                synchronized (ActivityLifecycleCallback.class) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The activity in front, or null (for tests; not part of the CleverTap API). */
    public static synchronized String getCurrentActivity() {
        return currentActivity;
    }
}
