/*
 * Shows the configured reminder notification when the alarm broadcast arrives. It converts the
 * notification from the Config singleton into a Bundle and renders it through
 * MyFirebaseMessagingService, logging any exception instead of letting it escape onReceive.
 */
package com.renlevex.oneshop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.notifications.MyFirebaseMessagingService;
import com.renlevex.oneshop.util.Logger;

public class ReminderReceiver extends BroadcastReceiver {

    private static final String TAG = ReminderReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.debug(TAG, "onReceive: ");
        try {
            // Every reminder shows the same notification content, taken from Config rather than
            // from the intent.
            Bundle extras = Config.getInstance().getNotification().toBundle();
            new MyFirebaseMessagingService(context).renderNotification(extras);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }
}
