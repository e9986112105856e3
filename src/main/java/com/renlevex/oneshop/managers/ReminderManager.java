/*
 * Schedules and cancels a repeating daily wake-up alarm that broadcasts to ReminderReceiver. It
 * keeps a "dailyReminder" preference flag in step with the last call. The first trigger is the
 * configured notification time on the next day. Scheduling and cancelling each build an equal
 * PendingIntent, so cancel finds the alarm set earlier.
 */
package com.renlevex.oneshop.managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.receivers.ReminderReceiver;
import com.renlevex.oneshop.util.Logger;

import java.util.Calendar;

public class ReminderManager {
    private static final String TAG = ReminderManager.class.getSimpleName();
    private final Context context;
    private AlarmManager alarmManager;
    private SharedPreference preferences;
    /**
     * 86,400,000 ms, used both as the repeat interval and as the one-day offset to the first
     * trigger.
     */
    private long interval = 24 * 60 * 60 * 1000; // 24 hrs

    public ReminderManager(Context context) {
        this.preferences = new SharedPreference();
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void scheduleDailyReminder() {
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, computeFirstTriggerTime(), interval, createPendingIntent());
        preferences.putBoolean(context, "dailyReminder", true);
    }

    public void cancelDailyReminder() {
        alarmManager.cancel(createPendingIntent());
        preferences.putBoolean(context, "dailyReminder", false);
    }

    public boolean isDailyReminderEnabled() {
        return preferences.getBoolean(context, "dailyReminder");
    }

    private PendingIntent createPendingIntent() {
        Intent alarmReceiver = new Intent(context, ReminderReceiver.class);
        // The context, component and request code 0 are the same every time, so the PendingIntent
        // built for cancel matches the one given to setInexactRepeating.
        return PendingIntent.getBroadcast(context, 0, alarmReceiver, 0);
    }


    /**
     * Always picks tomorrow: with config "08:30:15" and the time now 07:00, the result is 08:30:15
     * the next day, not today. Any exception, including fewer than three parts, falls back to
     * 12:00:00, because secs is assigned last and stays 0 whenever the try block throws.
     */
    private long computeFirstTriggerTime() {
        int secs = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hrs;
        int mins;
        try {
            String[] timeSplit = Config.getInstance().getNotification().getTime().split(":");
            hrs = Integer.parseInt(timeSplit[0]);
            mins = Integer.parseInt(timeSplit[1]);
            secs = Integer.parseInt(timeSplit[2]);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            hrs = 12;
            mins = 0;
        }
        // Start 24 hrs from now, adjusted by the configured time
        calendar.setTimeInMillis(calendar.getTimeInMillis() + interval);
        // Starting from this moment tomorrow, the hour, minutes and seconds are replaced.
        calendar.set(Calendar.HOUR_OF_DAY, hrs);
        calendar.set(Calendar.MINUTE, mins);
        calendar.set(Calendar.SECOND, secs);
        return calendar.getTimeInMillis();
    }
}
