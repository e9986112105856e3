/*
 * Sends the user to the maker-specific auto-start settings screen, and records in preferences that
 * this was done. needsAutoStart returns true only while that flag is unset, an intent exists for
 * the device maker, and some installed activity can handle it. openAutoStartSettings starts that
 * settings screen and then, after a short delay, starts AutoStartHelperActivity on top of it.
 * Afterward the flag is set, so needsAutoStart returns false from then on.
 */
package com.renlevex.oneshop.autostart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AutoStartManager {
    /**
     * Used as the log tag when building the intent fails.
     */
    private static final String tag = AutoStartManager.class.getCanonicalName();
    private Context context;
    private SharedPreference preferences = new SharedPreference();

    public AutoStartManager(Context context) {
        this.context = context;
    }

    /**
     *
     * @return true if auto start settings are needed ,
     *          false otherwise
     *
     */
    public Boolean needsAutoStart() {
        Intent intent = buildAutoStartIntent();
        // This flag is written only by openAutoStartSettings.
        Boolean pressedAutoStartButton = preferences.getBoolean(context, "is_autostart_pressed");
        boolean result;

        // The saved flag is checked before the intent. An unsupported maker gives a null intent
        // and so false. Otherwise the result is true only if at least one activity matches the
        // component with MATCH_DEFAULT_ONLY.
        if (pressedAutoStartButton)
            result = false;
        else if (intent == null)
            result = false;
        else
            result = context.getPackageManager().queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        return result;
    }

    /**
     * Create the auto start intent ideally for vendors Xiaomi, Oppo and Vivo
     * @return the auto start  intent OR null , if vendors are not yet supported
     */
    private Intent buildAutoStartIntent() {
        Intent intent = new Intent();

        try {
            // String matching is case-sensitive, so only the two spellings listed match. For
            // example, "XIAOMI" goes to default and returns null.
            switch (Build.MANUFACTURER) {

                case "xiaomi":
                case "Xiaomi":
                    intent.setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    break;
                case "oppo":
                case "Oppo":
                    intent.setComponent(new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    break;
                case "vivo":
                case "Vivo":
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    break;
                default:
                    intent = null;
            }

        } catch (Exception e) {
            // On an exception the error is logged and the intent is returned as it stood.
            Logger.e(tag, e.toString());
        }
        return intent;
    }

    /**
     * Open AutoStart system settings and show a dialog to easen  the user to locate a needed switch-on button
     */
    public void openAutoStartSettings() {
        // Records the tap before any screen opens.
        AnalyticsTracker.getInstance().trackEvent("Autostart clicked");

        Intent intent = buildAutoStartIntent();
        context.startActivity(intent);

        //show the helper screen shortly after the settings screen opens.
        Handler handler = new Handler();
        // After 200 ms, the helper screen opens with a fade over the settings screen. The cast
        // requires context to be an Activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, AutoStartHelperActivity.class));
                ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 200L);

        // Once this flag is stored, needsAutoStart returns false on later calls.
        preferences.putBoolean(context, "is_autostart_pressed",true);
    }
}
