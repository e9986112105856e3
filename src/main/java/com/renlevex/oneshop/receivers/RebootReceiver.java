/*
 * Re-arms the daily reminder when this receiver fires, building a ReminderManager from the
 * receiving context and scheduling only if the reminder is enabled.
 */
package com.renlevex.oneshop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlevex.oneshop.managers.ReminderManager;

public class RebootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderManager reminderManager = new ReminderManager(context);
        // A disabled reminder is left unscheduled.
        if(reminderManager.isDailyReminderEnabled()){
            reminderManager.scheduleDailyReminder();
        }
    }
}
