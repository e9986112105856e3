/*
 * Pins a home-screen shortcut that opens WebAppActivity for an app card. createShortcut builds the
 * launch intent and fetches the card's icon as a bitmap through Glide. Only when that bitmap
 * arrives does it hand it to addShortcut. addShortcut uses the pinned-shortcut API on Android 8.0
 * and later, and launcher broadcasts before that.
 */
package com.renlevex.oneshop.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.ui.activities.WebAppActivity;
import com.renlevex.oneshop.util.Logger;

public class ShortcutHelper {
    private static final String TAG = ShortcutHelper.class.getCanonicalName();

    public static void createShortcut(final AppCard appCard) {

        final Intent intent = new Intent(BaseApplication.getContext(), WebAppActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
        // together they clear any existing task for the activity before it launches.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app", appCard.toString());
        // retrieve the cached icon from url
        com.bumptech.glide.Glide.with(BaseApplication.getContext()).load(appCard.getIconUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap icon, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                // addShortcut is called only from here, after the bitmap is ready, so making the
                // shortcut depends on the icon load succeeding.
                addShortcut(appCard.getTitle(), icon, intent);
            }
        });
    }


    public static void addShortcut(String shortcutName, Bitmap icon, Intent shortcutIntent) {
        // Every icon is rescaled to 72x72 with filtering before either path uses it.
        icon = Bitmap.createScaledBitmap(icon, 72, 72, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The name doubles as the shortcut id, so two cards with the same title share one
            // pinned-shortcut id.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(BaseApplication.getContext(), shortcutName)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setShortLabel(shortcutName)
                    .setIntent(shortcutIntent)
                    .build();

            try {
                ShortcutManager shortcutManager = (ShortcutManager) BaseApplication.getContext().getSystemService(Context.SHORTCUT_SERVICE);
                // With a null callback nothing reports the result back, and any failure from the
                // service lookup or the request is only logged.
                shortcutManager.requestPinShortcut(shortcut, null);
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
            }

        } else {
            Intent addIntent = new Intent();

            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra("duplicate", false);  //may  it's already there so don't duplicate
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);

            //remove any existing shortcut first
            addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
            BaseApplication.getContext().sendBroadcast(addIntent);

            //add shortcut to homescreen
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            BaseApplication.getContext().sendBroadcast(addIntent);

            addIntent.setAction("android.intent.action.CREATE_SHORTCUT");
            BaseApplication.getContext().sendBroadcast(addIntent);

            // Only the pre-8.0 path shows this toast, and it does not confirm that a launcher
            // accepted the broadcasts.
            Toast.makeText(BaseApplication.getContext(), shortcutName + " shortcut added to homescreen", Toast.LENGTH_SHORT).show();
        }
    }
}
