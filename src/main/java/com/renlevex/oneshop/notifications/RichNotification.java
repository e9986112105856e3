package com.renlevex.oneshop.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * A notification with its downloaded pictures: the big picture, the large icon bitmap (the URL
 * stays in AppNotification) and whether the sound badge shows.
 */
public class RichNotification extends AppNotification
{
    private transient Bitmap bigPicture;
    private transient Bitmap largeIconBitmap;
    private transient boolean soundEnabled = false;

    public RichNotification (Context context)
    {
        super (context);
    }

    public void setBigPicture (Bitmap bigPicture) {
        this.bigPicture = bigPicture;
    }

    public boolean hasBigPicture () {
        return bigPicture != null;
    }

    public Bitmap getBigPicture () {
        return bigPicture;
    }

    public void setLargeIcon (Bitmap largeIcon) {
        this.largeIconBitmap = largeIcon;
    }

    /**
     * The downloaded large icon, or the launcher icon when none was downloaded.
     */
    public Bitmap getLargeIconOrDefault () {
        if (largeIconBitmap != null) {
            return largeIconBitmap;
        }
        return BitmapFactory.decodeResource (context.getResources (), R.mipmap.ic_launcher);
    }

    public void setSoundEnabled (boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean getSoundEnabled () {
        return soundEnabled;
    }

    /**
     * Opens the intent set on this notification, or the app's home screen when none was set.
     */
    public PendingIntent createClickPendingIntent () {
        if (intent == null) {
            return MyFirebaseMessagingService.createIntent (context, new Bundle ());
        }
        return PendingIntent.getActivity (context, (int) System.currentTimeMillis (), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
