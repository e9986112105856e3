/*
 * Turns a deep link into a notification-style launch. Each query parameter of the intent's URI is
 * copied as a string into a Bundle, MyFirebaseMessagingService.createIntent builds a PendingIntent
 * from it, and sending that intent finishes this screen with no animation.
 */
package com.renlevex.oneshop.ui.activities;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;

import com.renlevex.oneshop.notifications.MyFirebaseMessagingService;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;

import java.util.Set;

public class InAppDeepLinkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // The intent must carry data. A parameter name that appears more than once keeps only its
        // first value, since getQueryParameter returns the first.
        Set<String> names = uri.getQueryParameterNames();
        Bundle bundle = new Bundle();

        for(String name : names)
        {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        PendingIntent intent = MyFirebaseMessagingService.createIntent(this,bundle);
        try {
            intent.send();
            finish();
            overridePendingTransition(0,0);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
