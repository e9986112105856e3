// Stand-in for CleverTap's InstallReferrerBroadcastReceiver: hands the "referrer" extra of the Play
// install-referrer broadcast to the CleverTap instance.
package com.clevertap.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        try {
            CleverTapAPI.getInstance(context).setInstallReferrer(referrer);
        } catch (Exception notConfigured) {
            // Without the account meta-data or permissions there is no instance to tell.
        }
    }
}
