/*
 * Default uncaught-exception handler, installed by BaseApplication, that logs the failure,
 * relaunches LauncherActivity with an is_restarted_from_crash extra, and then ends the process.
 */
package com.renlevex.oneshop.util;

import android.content.Intent;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.ui.activities.LauncherActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    private static final String tag = CrashHandler.class.getSimpleName();
    private BaseApplication app;
    public CrashHandler(BaseApplication app) {
        this.app=app;
    }
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();

        Logger.log(tag, e.getMessage());

        Intent intent = new Intent(app, LauncherActivity.class);
        intent.putExtra("is_restarted_from_crash", true);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(intent);

        // Exit status 1 ends the crashed process once the restart intent has been sent.
        System.exit(1);
    }
}
