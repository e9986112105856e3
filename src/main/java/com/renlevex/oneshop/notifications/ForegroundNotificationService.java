/*
 * Runs a started service driven only by the intent action: the start action puts it in the
 * foreground with an ongoing notification, and the stop action removes that notification and stops
 * the service. Tapping the notification opens HomeGridActivity in a fresh task with a flag extra;
 * on Android O and later the notification goes on a low-importance channel created first. Binding
 * is not supported.
 */
package com.renlevex.oneshop.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.renlevex.oneshop.ui.activities.HomeGridActivity;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Keeps a fixed notification that opens the offers page. The start action shows it, the stop
 * action removes it and ends the service.
 */
public class ForegroundNotificationService extends Service {

    private static final String ACTION_START = "com.renlevex.oneshop.extras.constant.startforeground";
    private static final String ACTION_STOP = "com.renlevex.oneshop.extras.constant.stopforeground";
    private static final String CHANNEL_ID = "id-fix";
    /**
     * The same id on every start means a repeated start replaces the notification instead of
     * adding one.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as no action, so neither branch runs.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            startForeground(NOTIFICATION_ID, buildNotification());
        } else if (ACTION_STOP.equals(action)) {
            stopForeground(true);
            stopSelf();
        }
        return START_REDELIVER_INTENT;
    }

    private Notification buildNotification() {
        Intent open = new Intent(this, HomeGridActivity.class);
        // CLEAR_TASK with NEW_TASK clears any existing task of the activity before it starts.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        open.putExtra("fix_notification_open_offer", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras on each build.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        // Channels exist only from API 26; older builders take no channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Offers shortcut", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        return builder
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Tap to see today's offers")
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
