/*
 * Turns an AppNotification that must be a RichNotification into a posted system notification in up
 * to three steps. show loads the optional image URL with Glide as the big picture, retrying failed
 * loads. showNotification then loads the optional large icon and sets the sound flag. Finally the
 * small or the big card is built. Each card builder creates channel "id-1" on Android O and above,
 * posts with the notification's id and then calls playSound, so sound comes from the app rather
 * than the silent channel. The Glide callbacks run later, so a post happens after show returns.
 * One lazily created instance shares its context and retry counter across all notifications.
 */
package com.renlevex.oneshop.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Helper class to display notification.
 */
public class NotificationHelper
{
    private static final String TAG = NotificationHelper.class.getCanonicalName ();

    /**
     * Created on the first getInstance call. The context of that first call is kept for every
     * later caller.
     */
    private static NotificationHelper instance;

    private Context context;
    /**
     * Fetched once in the constructor and used to create channels. The card builders fetch their
     * own manager to post.
     */
    private NotificationManager notificationManager;

    /**
     * Counts image download retries in show and goes back to 0 after a successful load or once the
     * retries run out. It is one counter shared by every notification shown through this helper.
     */
    private int retryCount = 0;

    /**
     * A public constructor lets callers also make separate helpers, each with its own retry
     * counter.
     */
    public NotificationHelper (Context context)
    {
        this.context = context;
        notificationManager = (NotificationManager) this.context.getSystemService (Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance (Context context)
    {
        if (instance == null) {
            instance = new NotificationHelper (context);
        }
        return instance;
    }

    public void show (final AppNotification appNotification)
    {
        // Callers must pass a RichNotification. Any other subtype makes this cast throw
        // ClassCastException before anything is loaded.
        final RichNotification richNotification = (RichNotification) appNotification;

        // setImageUrl stores only URLs that pass validation, so a null URL here means there is no
        // big picture to fetch.
        if (appNotification.getImageUrl () != null) {
            Glide.with (BaseApplication.getContext ())
                .load (appNotification.getImageUrl ())
                .asBitmap ()
                .into (
                    new SimpleTarget<Bitmap> () {
                        @Override
                        public void onResourceReady (Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap is stored before the next step because showNotification
                            // picks the card type from hasBigPicture.
                            richNotification.setBigPicture (bitmap);
                            showNotification (richNotification);
                            retryCount = 0;
                        }

                        @Override
                        public void onLoadFailed (Exception e, Drawable errorDrawable) {
                            super.onLoadFailed (e, errorDrawable);
                            Logger.debug (TAG, "image failed to load");
                            // Tracing the counter: failures at counts 0, 1 and 2 each add one and
                            // call show again. The failure at count 3 resets it and posts without
                            // a picture, so there are at most four load attempts.
                            if (retryCount < 3) {
                                retryCount ++;
                                // Re-enters show from the start, which repeats the cast and the
                                // whole Glide load for the same URL.
                                show (appNotification);
                            } else {
                                retryCount = 0;
                                showNotification (richNotification);
                            }

                        }
                    }
                );
        } else {
            showNotification (richNotification);
        }

    }

    /**
     * Load the notification image, and then display it.
     * @param richNotification {@link RichNotification}
     */
    private void showNotification (final RichNotification richNotification)
    {
        // A null or empty message posts nothing and plays no sound, even after the image loads
        // have finished.
        if (TextUtils.isEmpty (richNotification.getMessage ())) {
            Logger.warn (TAG, "showNotification: notification message cannot be empty");
            return;
        }

        // Without a large icon the sound flag is false. The card is then chosen by whether show
        // attached a big picture.
        if (richNotification.getLargeIcon () == null) {
            richNotification.setSoundEnabled (false);
            if (!richNotification.hasBigPicture ()) {
                showSmallNotification (richNotification);
            } else {
                showBigNotification (richNotification);
            }

        } else {
            Glide.with (BaseApplication.getContext ())
                .load (richNotification.getLargeIcon ())
                .asBitmap ()
                .into (
                    new SimpleTarget<Bitmap> () {
                        @Override
                        public void onResourceReady (Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            richNotification.setLargeIcon (bitmap);
                            // The sound flag becomes true only when the large icon loads. The
                            // styled layouts use it to show or hide imageView2.
                            richNotification.setSoundEnabled (true);
                            if (!richNotification.hasBigPicture ()) {
                                showSmallNotification (richNotification);
                            } else {
                                showBigNotification (richNotification);
                            }
                        }

                        @Override
                        public void onLoadFailed (Exception e, Drawable errorDrawable)
                        {
                            super.onLoadFailed (e, errorDrawable);
                            // A failed icon load behaves like a missing icon, except that Glide's
                            // own failure handling runs first.
                            richNotification.setSoundEnabled (false);
                            if (!richNotification.hasBigPicture ()) {
                                showSmallNotification (richNotification);
                            } else {
                                showBigNotification (richNotification);
                            }
                        }
                    }
                );
        }

    }

    /**
     * Show a small card.
     * @param richNotification {@link RichNotification}
     */
    private void showSmallNotification (RichNotification richNotification)
    {
        Logger.info (TAG, "inside showSmallNotification");
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Creating channel "id-1" on every post is allowed. Android keeps an existing
            // channel's user-set behaviour, and the null sound keeps the channel silent.
            NotificationChannel channel = new NotificationChannel ("id-1", "Important Updates", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.setSound (null, null);
            notificationManager.createNotificationChannel (channel);
            builder = new NotificationCompat.Builder (context, channel.getId ());
        } else {
            builder = new NotificationCompat.Builder (context);
        }

        // setWhen(0) passes a fixed time of 0 rather than the posting time.
        NotificationCompat.Builder builderNotification = builder
            .setTicker (richNotification.getTitle ())
            .setWhen (0)
            .setColor (Color.WHITE)
            .setAutoCancel (true)
            .setContentTitle (richNotification.getTitle ())
            .setContentIntent (richNotification.createClickPendingIntent ())
            .setSmallIcon (richNotification.getSmallIcon ())
            .setLargeIcon (richNotification.getLargeIconOrDefault ())
            .setContentText (richNotification.getMessage ());

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle ();

        // A null style or exactly "default" gives a plain inbox style. The comparison is
        // case-sensitive here, while the big card ignores case, so "Default" is styled only in the
        // small card.
        if (richNotification.getStyle () != null && !richNotification.getStyle ().equals ("default")) {
            RemoteViews contentView = new RemoteViews (context.getPackageName (),
                R.layout.notification_notification_default
            );
            contentView.setImageViewBitmap (R.id.image, richNotification.getLargeIconOrDefault ());
            if (richNotification.getSoundEnabled ()) {
                contentView.setViewVisibility (R.id.imageView2, View.VISIBLE);
            } else {
                contentView.setViewVisibility (R.id.imageView2, View.GONE);
            }

            // On Android N and above the layout's own timestamp row is shown, with "now" when no
            // timestamp was received.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                contentView.setViewVisibility (R.id.llAndroidSevenAboveOnly, View.VISIBLE);
                contentView.setTextViewText (
                    R.id.tvTimeStampAndroidSevenAboveOnly,
                    richNotification.getTimeStamp () != null ? richNotification.getTimeStamp () : "now"
                );
            } else {
                contentView.setViewVisibility (R.id.llAndroidSevenAboveOnly, View.GONE);
            }

            // In custom_multiline, the title sits in the multiline block and the message text is
            // hidden. The system content text is replaced by a fixed string.
            if (richNotification.getStyle ().equals ("custom_multiline")) {
                contentView.setViewVisibility (R.id.llNormal, View.GONE);
                contentView.setViewVisibility (R.id.llMutiline, View.VISIBLE);
                contentView.setTextViewText (R.id.titleMultiline, richNotification.getTitle ());
                contentView.setViewVisibility (R.id.text, View.GONE);
                builderNotification.setContentText ("ProSports");
            } else {
                // Other custom styles show the title and message in the normal block and also keep
                // the message as an inbox line.
                inboxStyle.addLine (richNotification.getMessage ());
                builderNotification.setStyle (inboxStyle);
                contentView.setViewVisibility (R.id.llNormal, View.VISIBLE);
                contentView.setViewVisibility (R.id.llMutiline, View.GONE);
                contentView.setTextViewText (R.id.title, richNotification.getTitle ());
                contentView.setTextViewText (R.id.text, richNotification.getMessage ());
                contentView.setViewVisibility (R.id.text, View.VISIBLE);
            }

            builderNotification.setCustomContentView (contentView);
        } else {
            inboxStyle.addLine (richNotification.getMessage ());
            builderNotification.setStyle (inboxStyle);
        }

        Notification notification = builderNotification.build ();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        // An id parsed from the payload replaces an earlier notification with the same id. Without
        // one, the random id posts a new entry each time.
        notificationManager.notify (richNotification.getNotificationId (), notification);
        // Sound plays after the post, independently of the silent channel.
        richNotification.playSound ();
    }

    /**
     * Show a bigger card.
     * @param richNotification {@link RichNotification}
     */
    private void showBigNotification (RichNotification richNotification)
    {
        Logger.info (TAG, "inside showBigNotification");
        NotificationCompat.Builder mBuilder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel ("id-1", "Important Updates", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.setSound (null, null);
            notificationManager.createNotificationChannel (mChannel);
            mBuilder = new NotificationCompat.Builder (context, mChannel.getId ());
        } else {
            mBuilder = new NotificationCompat.Builder (context);
        }

        mBuilder.setColor (Color.WHITE);
        RemoteViews contentView;

        // cardType "1" uses the notification_custom layout, which is given only the message. Any
        // other value uses notification_custom_new, which gets the title too.
        if (richNotification.getCardType ().equalsIgnoreCase ("1")) {
            contentView = new RemoteViews (context.getPackageName (),
                R.layout.notification_custom
            );
            contentView.setTextViewText (R.id.notification_description, richNotification.getMessage ());
        } else {
            contentView = new RemoteViews (context.getPackageName (),
                R.layout.notification_custom_new
            );
            contentView.setTextViewText (R.id.notification_description, richNotification.getMessage ());
            contentView.setTextViewText (R.id.notification_title, richNotification.getTitle ());
        }
        // The time field is written only when a timestamp was received. Otherwise it keeps
        // whatever the layout itself holds.
        if (richNotification.hasTimeStamp ()) {
            contentView.setTextViewText (R.id.notification_time, richNotification.getTimeStamp ());
        }
        // The big picture fills both the image and notification_image views of the expanded card.
        contentView.setImageViewBitmap (R.id.image, richNotification.getBigPicture ());
        contentView.setImageViewBitmap (R.id.ivLogo, richNotification.getLargeIconOrDefault ());
        contentView.setImageViewBitmap (R.id.notification_image, richNotification.getBigPicture ());

        // DEFAULT_ALL asks for default sound, vibration and lights where no channel applies.
        // playSound still runs after notify. The card layout built above is the expanded view.
        NotificationCompat.Builder mBuilderNotification = mBuilder
            .setTicker (richNotification.getTitle ())
            .setWhen (0)
            .setAutoCancel (true)
            .setDefaults (Notification.DEFAULT_ALL)
            .setContentTitle (richNotification.getTitle ())
            .setLargeIcon (richNotification.getLargeIconOrDefault ())
            .setContentText (richNotification.getMessage ())
            .setContentIntent (richNotification.createClickPendingIntent ())
            .setStyle (new NotificationCompat.BigPictureStyle ()
            .bigPicture (richNotification.getBigPicture ()))
            .setCustomBigContentView (contentView)
            .setSmallIcon (richNotification.getSmallIcon ());

        // A non-default style, compared ignoring case, also replaces the collapsed view with the
        // styled layout.
        if (richNotification.getStyle () != null && !richNotification.getStyle ().equalsIgnoreCase ("default")) {
            RemoteViews contentViewStyle = new RemoteViews (context.getPackageName (),
                R.layout.notification_notification_default
            );
            contentViewStyle.setImageViewBitmap (R.id.image, richNotification.getLargeIconOrDefault ());
            if (richNotification.getSoundEnabled ()) {
                contentViewStyle.setViewVisibility (R.id.imageView2, View.VISIBLE);
            } else {
                contentViewStyle.setViewVisibility (R.id.imageView2, View.GONE);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                contentViewStyle.setViewVisibility (R.id.llAndroidSevenAboveOnly, View.VISIBLE);
                contentViewStyle.setTextViewText (
                    R.id.tvTimeStampAndroidSevenAboveOnly,
                    richNotification.getTimeStamp () != null ? richNotification.getTimeStamp () : "now"
                );
            } else {
                contentViewStyle.setViewVisibility (R.id.llAndroidSevenAboveOnly, View.GONE);
            }

            // In custom_multiline, the expanded card's description is rewritten from message to
            // title. This changes the contentView already set as the big view.
            if (richNotification.getStyle ().equals ("custom_multiline")) {
                contentViewStyle.setViewVisibility (R.id.llNormal, View.GONE);
                contentViewStyle.setViewVisibility (R.id.llMutiline, View.VISIBLE);
                contentViewStyle.setTextViewText (R.id.titleMultiline, richNotification.getTitle ());
                contentViewStyle.setViewVisibility (R.id.text, View.GONE);
                contentView.setTextViewText (R.id.notification_description, richNotification.getTitle ());
            } else {
                contentViewStyle.setViewVisibility (R.id.llNormal, View.VISIBLE);
                contentViewStyle.setViewVisibility (R.id.llMutiline, View.GONE);
                contentViewStyle.setTextViewText (R.id.title, richNotification.getTitle ());
                contentViewStyle.setTextViewText (R.id.text, richNotification.getMessage ());
                contentViewStyle.setViewVisibility (R.id.text, View.VISIBLE);
            }

            mBuilderNotification.setCustomContentView (contentViewStyle);
            // Sets the expanded view again, here that same contentView object carrying the edits
            // made above.
            mBuilderNotification.setCustomBigContentView (contentView);
        }

        Notification notification = mBuilderNotification.build ();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        // Posted under the same id rules as the small card. playSound follows, as in
        // showSmallNotification.
        notificationManager.notify (richNotification.getNotificationId (), notification);
        richNotification.playSound ();
    }
}
