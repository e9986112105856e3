/*
 * Decides when to show a rate-the-app dialog and records the user's answer in preferences.
 * promptIfEligible counts launches and keeps the first-launch time and two thresholds, showing the
 * dialog once both thresholds are met. The dialog's buttons either stop future prompts or push the
 * thresholds further out. The static threshold fields are loaded by promptIfEligible and reused by
 * the remind-later button.
 */
package com.renlevex.oneshop.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AppRater {

    private static int daysUntilPrompt;
    private static int launchesUntilPrompt;

    /**
     * Read when the class is first loaded, so the application context must already be set by then.
     */
    private static final String packageName = BaseApplication.getContext().getPackageName();
    static SharedPreference preferences = new SharedPreference();



    public static void promptIfEligible(final Context context) {


        // Once the user has rated or declined, launches are no longer counted.
        if (preferences.getBoolean(context,"dontshowagain")) { return ; }

        // Increment launch counter
        long launch_count = preferences.getLong(context,"launch_count") + 1;

        preferences.putLong(context, launch_count,"launch_count");
        Logger.log("AppRater", "launch count = " + launch_count + "launches until prompt = "+ launchesUntilPrompt);

        // Get date of first launch
        Long date_firstLaunch = preferences.getLong(context, "date_firstlaunch");

        // A stored value of 0 marks the first call: it records the current time and seeds the
        // thresholds at 3 days and 4 launches.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            preferences.putLong(context, date_firstLaunch,"date_firstlaunch");
            preferences.saveInt(context, 3,"days_until_prompt");
            preferences.saveInt(context, 4,"launches_until_prompt");
        }

        daysUntilPrompt = preferences.getInt(context, "days_until_prompt");
        launchesUntilPrompt = preferences.getInt(context, "launches_until_prompt");

        // Both conditions must hold. Example with the seeded values: the fourth counted call shows
        // the dialog only if at least 3 × 86,400,000 = 259,200,000 ms have passed since the first
        // launch.
        if (launch_count >= launchesUntilPrompt) {
            if (System.currentTimeMillis() >= date_firstLaunch + (daysUntilPrompt * 24L * 60 * 60 * 1000)) {
                showRatingDialog(context);
            }
        }


    }

    public static void showRatingDialog(final Context context) {

        AnalyticsTracker.getInstance().trackEvent("App Rater - Show");

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final View dialogView = mLayoutInflater.inflate(R.layout.dialog_rate_us_order_complete, null);
        builder.setView(dialogView);
        final android.support.v7.app.AlertDialog dialog = builder.create();

        TextView rateYana = (TextView) dialogView.findViewById(R.id.rate_yana);
        rateYana.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                preferences.putBoolean(context,"dontshowagain", true);

                try {

                    // The store-app scheme is tried first; if no activity handles it, the web page
                    // for the same listing opens instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

                } catch (ActivityNotFoundException anf) {

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)));

                }

                AnalyticsTracker.getInstance().trackEvent("App Rater - Rate Now clicked");

            }


        });


        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms the rate button pulses: the cycle interpolator swings the scale
                // five times between about 0.95 and 1.05 over ten seconds.
                rateYana.animate().setDuration(10000)
                        .setInterpolator(new CycleInterpolator(5)).scaleX(1.05f).scaleY(1.05f);

            }
        }, 500);

        TextView remindMeLaterButton = (TextView) dialogView.findViewById(R.id.remind_me_later);


        remindMeLaterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Adds 5 to the values last loaded by promptIfEligible, still counted from the
                // first launch. For example, 4 launches and 3 days become 9 launches and 8 days.
                daysUntilPrompt = daysUntilPrompt +5;
                launchesUntilPrompt = launchesUntilPrompt + 5;
                preferences.saveInt(context, daysUntilPrompt,"days_until_prompt");
                preferences.saveInt(context, launchesUntilPrompt,"launches_until_prompt");


                dialog.dismiss();
                AnalyticsTracker.getInstance().trackEvent("App Rater - Remind me later clicked");
            }
        });


        TextView noThanksButton = (TextView) dialogView.findViewById(R.id.no_thanks);

        noThanksButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                preferences.putBoolean(context,"dontshowagain", true);
                dialog.dismiss();

                AnalyticsTracker.getInstance().trackEvent("App Rater - No Thanks clicked");

            }

        });

        // context must be an AppCompatActivity. The dialog is not shown when the activity is
        // finishing or its window is not active.
        if (!((AppCompatActivity) context).isFinishing() && ((AppCompatActivity) context).getWindow().isActive()) {
            dialog.show();
        }
    }


}
