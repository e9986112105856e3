package com.renlevex.oneshop.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;

import java.util.Map;

/**
 * Receives push messages and shows them. Also built by hand with a Context (for the daily
 * reminder), so it works from that Context alone.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Context context;

    public MyFirebaseMessagingService() {
    }

    public MyFirebaseMessagingService(Context context) {
        this.context = context;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        renderNotification(bundle);
    }

    /**
     * Builds a notification from the bundle's keys (title, message, timeStamp, cardType, soundType,
     * style, largeIcon, imageUrl, notificationId) and shows it; a click opens the app with the
     * bundle as extras.
     */
    public void renderNotification(Bundle bundle) {
        Context ctx = context != null ? context : this;

        RichNotification notification = new RichNotification(ctx);
        notification.setTitle(bundle.getString("title", ""));
        notification.setMessage(bundle.getString("message", ""));
        notification.setTimeStamp(bundle.getString("timeStamp"));
        notification.setCardType(bundle.getString("cardType", ""));
        notification.setSoundType(bundle.getString("soundType"));
        notification.setStyle(bundle.getString("style"));
        notification.setLargeIcon(bundle.getString("largeIcon"));
        notification.setImageUrl(bundle.getString("imageUrl"));
        notification.setNotificationId(bundle.getString("notificationId"));
        notification.setIntent(buildIntent(ctx, bundle));

        NotificationHelper.getInstance(ctx).show(notification);
    }

    /**
     * Opens the home screen with the bundle's entries as extras.
     */
    public static PendingIntent createIntent(Context context, Bundle bundle) {
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                buildIntent(context, bundle), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent buildIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeGridActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Push and deep-link values arrive as strings, while numbers such as "switch-tab" are read
        // with getInt, so whole numbers are passed on as ints.
        Bundle extras = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                try {
                    extras.putInt(key, Integer.parseInt((String) value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        intent.putExtras(extras);
        return intent;
    }
}
