/*
 * Builds and starts a Volley request queue backed by a disk cache in the app's cache directory.
 * createDefault and createWithStack both end in create, which picks an HTTP stack when none is
 * given and uses the given cache size when it is not negative.
 */
package com.renlevex.oneshop.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.renlevex.oneshop.network.volleycustom.DiskCache;
import com.renlevex.oneshop.network.volleycustom.UrlConnectionStack;

import java.io.File;

public class VolleyFactory {

    public static RequestQueue create(final Context context, HttpStack stack,
                                      final int configSizeDiskCache) {
        final File volleyCache = new File(context.getCacheDir(), "volley");
        // Fallback agent for when the package lookup fails; the agent is used only by the
        // HttpClientStack branch.
        String userAgent = "volley/0";

        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // eat
        }

        if (stack == null) {
            // Devices on API 9 and above get UrlConnectionStack; older ones get an Apache client
            // stack.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new UrlConnectionStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        Network network = new BasicNetwork(stack);


        RequestQueue requestQueue;

        // -1 means no size was chosen, so DiskCache uses its own default; 0 and above are passed
        // through.
        if (configSizeDiskCache > -1) {
            requestQueue = new RequestQueue(new DiskCache(volleyCache, configSizeDiskCache), network);
        } else {
            requestQueue = new RequestQueue(new DiskCache(volleyCache), network);
        }

        // The queue is started before it is returned, so callers can add requests immediately.
        requestQueue.start();
        return requestQueue;
    }


    public static RequestQueue createDefault(Context context) {
        return createWithStack(context, null);
    }

    public static RequestQueue createWithStack(Context context, HttpStack stack) {
        return create(context, stack, -1);
    }
}
