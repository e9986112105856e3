// Stand-in for CleverTap's InstallReferrerBroadcastReceiver: the app forwards the Play install-referrer
// broadcast to it; with no analytics service to tell, it keeps nothing.
package com.clevertap.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
