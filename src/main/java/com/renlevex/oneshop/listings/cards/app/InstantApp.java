/*
 * App tile that opens a screen inside this app rather than an outside one.
 */
package com.renlevex.oneshop.listings.cards.app;

import android.content.Context;
import android.content.Intent;

import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.util.AnalyticsTracker;

public class InstantApp extends AppCard {
    @Override
    public void launch(Context context) {
        // Only appId 89 is handled; any other id makes launch do nothing. NEW_TASK lets a
        // non-Activity context start HomeActivity.
        switch (getAppId()) {
            case 89: {
                AnalyticsTracker.getInstance().trackEvent(getTitle() + " Launched");
                Intent i = new Intent(context, HomeActivity.class);
                if (i != null) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(i);
                break;
            }
        }
    }
}
