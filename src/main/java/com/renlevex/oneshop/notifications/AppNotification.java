/*
 * Holds the fields of one push notification, filled by Gson through the @SerializedName keys or by
 * setters that check or ignore bad input, and plays its sound. The context and intent are
 * transient, so Gson skips them. The context comes from the constructor, and playSound needs it to
 * build resource URIs and reach the audio service. Callers read the values back through the
 * getters when they build the notification. The null timeStamp and imageUrl and the -1
 * notificationId mean the value is absent.
 */
package com.renlevex.oneshop.notifications;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.util.Logger;

import java.util.Random;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * An Abstract Push Notification.
 */
public abstract class AppNotification
{
    /**
     * Log tag passed to Logger by the warnings in the URL setters and by playSound.
     */
    private static final String TAG = AppNotification.class.getCanonicalName ();

    @SerializedName ("title")
    protected String title = "";
    @SerializedName ("message")
    protected String message = "";
    @SerializedName ("timeStamp")
    protected String timeStamp = null;
    @SerializedName ("cardType")
    protected String cardType = "";
    @SerializedName("soundType")
    protected String soundType = "";
    @SerializedName("style")
    protected String style = "";
    @SerializedName("largeIcon")
    protected String largeIcon = null;
    @SerializedName("imageUrl")
    protected String imageUrl = null;
    /**
     * -1 means no id was given. getNotificationId swaps it for a random value.
     */
    @SerializedName("notificationId")
    protected int notificationId = -1;

    /**
     * Transient fields are neither written nor read by Gson, so they must be set in code after
     * parsing.
     */
    protected transient Context context;
    protected transient Intent intent;

    public AppNotification (Context context)
    {
        this.context = context;
    }

    public int getSmallIcon ()
    {
        // API 21 and above use the notification_icon drawable. Older versions fall back to the
        // launcher mipmap.
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) ? R.drawable.notification_icon : R.mipmap.ic_launcher;
    }

    public void setIntent (Intent intent) {
        this.intent = intent;
    }

    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public String getMessage () {
        return message;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public String getLargeIcon () {
        return largeIcon;
    }

    public void setLargeIcon (String largeIcon) {
        // Stores the value only if it is non-null, longer than 4 characters and a WEB_URL match. A
        // value such as "abc" keeps the previous value and only logs a warning.
        if (largeIcon != null && largeIcon.length () > 4 && Patterns.WEB_URL.matcher (largeIcon).matches ()) {
            this.largeIcon = largeIcon;
        } else {
            Logger.warn (TAG, "invalid largeIcon url: " + largeIcon);
        }
    }

    public String getTimeStamp () {
        return timeStamp;
    }

    public void setTimeStamp (String timeStamp) {
        // A null or empty value keeps the current value, so hasTimeStamp stays false until a real
        // value arrives.
        if (timeStamp != null && !timeStamp.isEmpty ()) {
            this.timeStamp = timeStamp;
        }

    }

    public String getImageUrl () {
        return imageUrl;
    }

    public void setImageUrl (String imageUrl) {
        if (imageUrl != null && imageUrl.length () > 4 && Patterns.WEB_URL.matcher (imageUrl).matches ()) {
            this.imageUrl = imageUrl;
        } else {
            Logger.warn (TAG, "invalid image url: " + imageUrl);
        }
    }

    public String getCardType () {
        return cardType;
    }

    public void setCardType (String cardType) {
        this.cardType = cardType;
    }

    public void setSoundType (String soundType)
    {
        // A null value is ignored so the "" default stays and playSound falls through to the
        // system sound.
        if (soundType != null) {
            this.soundType = soundType;
        }
    }

    public String getStyle ()
    {
        return style;
    }

    public void setStyle (String style)
    {
        if (style != null) {
            this.style = style;
        }
    }

    public int getNotificationId ()
    {
        // When no id is stored, each call draws a new random int, so two calls for the same
        // notification can return different ids.
        return notificationId == -1 ? new Random ().nextInt () : notificationId;
    }

    public void setNotificationId (String id)
    {
        try {
            // "42" stores 42. Null, "abc" or overflowing text such as "99999999999" throw and
            // reset to -1, the same as an explicit "-1".
            notificationId = Integer.parseInt (id);
        } catch (Exception e) {
            notificationId = -1;
        }
    }

    public void playSound ()
    {
        try {
            // Turns null into "" so the equals checks below cannot throw, which selects the
            // default sound.
            if (soundType == null) {
                soundType = "";
            }
            // "silent" plays nothing. "1" and "2" play the app's raw tones, and any other value
            // plays the system default notification sound.
            if (soundType.equals ("silent")) {
                Logger.debug (TAG, "playSound: silent");
                return;
            }
            Uri notificationSound;
            if (soundType.equals ("1")) {
                Logger.debug (TAG, "playSound: 1");
                notificationSound = Uri.parse (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName () + "/" + R.raw.notification_tone_b);
            } else if (soundType.equals ("2")) {
                Logger.debug (TAG, "playSound: 2");

                notificationSound = Uri.parse (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName () + "/" + R.raw.notification_tone_a);
            } else {
                Logger.debug (TAG, "playSound: else");

                notificationSound = RingtoneManager.getDefaultUri (RingtoneManager.TYPE_NOTIFICATION);
            }

            final AudioManager audioManager = (AudioManager) context.getSystemService (Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume (AudioManager.STREAM_NOTIFICATION);

            // The player is released on each early failure below and by the completion listener
            // after a normal play.
            final MediaPlayer mp = new MediaPlayer ();
            try {
                mp.setDataSource (context, notificationSound);
            } catch (Exception e) {
                e.printStackTrace ();
                mp.release ();
                return;
            }
            mp.setAudioStreamType (AudioManager.STREAM_NOTIFICATION);
            mp.setOnCompletionListener (
                new MediaPlayer.OnCompletionListener ()
                {
                    @Override
                    public void onCompletion (MediaPlayer mediaPlayer) {
                        mediaPlayer.release ();
                    }
                }
            );
            try {
                // prepare is synchronous, so the calling thread waits until the sound source is
                // ready.
                mp.prepare ();
            } catch (Exception e) {
                e.printStackTrace ();
                mp.release ();
                return;
            }

            mp.setVolume (volume, volume);
            mp.start ();
        } catch (Exception e) {
            // Any other failure, such as a missing audio service, is only logged. The final log
            // line then still runs.
            Logger.info (TAG, e.toString ());
        }
        Logger.info (TAG, "play notification sound : " + soundType);
    }

    public boolean hasTimeStamp ()
    {
        return timeStamp != null;
    }
}
