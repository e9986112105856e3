/*
 * Captures install-referrer campaign data and reports it once to the server. onReceive decodes the
 * referrer extra and hands the same intent to CleverTap's receiver. It then parses the referrer as
 * URL query parameters and stores utm_content and utm_source in SharedPreference. pushReferrerData
 * reads those stored values back and posts them to AppEndpoints.refUrl only after a tid is stored.
 * A stored referrer_url_pushed flag stops repeat posts, so the method can be called again later,
 * for example after device registration.
 */
package com.renlevex.oneshop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.clevertap.android.sdk.InstallReferrerBroadcastReceiver;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;

import java.net.URLDecoder;
import java.util.HashMap;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrer = extras.getString("referrer");
                // The referrer extra arrives URL-encoded, so it is decoded before being parsed as
                // a query string below.
                referrer = URLDecoder.decode(referrer, "UTF-8");
                if (referrer != null) {
                    new InstallReferrerBroadcastReceiver().onReceive(context, intent);
                    //the referrer intent is also forwarded to CleverTap's InstallReferrerBroadcastReceiver
                    HashMap<String, String> map = new HashMap<>();
                    // Prefixing an absolute URL and "?" lets Uri read the raw referrer as a query,
                    // e.g. "utm_source=ads&utm_content=banner" yields both keys in the map.
                    Uri uri = Uri.parse("https://test.com?" + referrer);
                    for (String key : uri.getQueryParameterNames()) {
                        map.put(key, uri.getQueryParameter(key));
                    }
                    // A missing utm_content is saved as an empty string, while a missing
                    // utm_source falls back to "organic", so pushReferrerData's utm_source check
                    // passes after any referrer.
                    String utmcontent = map.containsKey("utm_content") ? map.get("utm_content") : "";
                    String utmsource = map.containsKey("utm_source") ? map.get("utm_source") : "organic";

                    new SharedPreference().save(context, "utm_content", utmcontent);
                    new SharedPreference().save(context, "utm_source", utmsource);

                    // If no tid is stored yet, this push does nothing and the saved values wait
                    // for a later call.
                    pushReferrerData(context);

                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Posts the stored utm values only when utm_source and tid are both non-empty and the pushed
     * flag is still false.
     */
    public static void pushReferrerData(final Context context) {

        SharedPreference sharedPreference = new SharedPreference();

        boolean valid = !(sharedPreference.getString(BaseApplication.getContext(), "utm_source")).isEmpty();
        boolean tidValid = !(sharedPreference.getString(BaseApplication.getContext(), "tid")).isEmpty();

        boolean isPushed = sharedPreference.getBoolean(BaseApplication.getContext(), "referrer_url_pushed");

        if (tidValid && valid && !isPushed) {
            HashMap<String, String> map = new HashMap<>();
            map.put("utmContent", sharedPreference.getString(context, "utm_content"));
            map.put("utmSource", sharedPreference.getString(context, "utm_source"));

            new ApiClient(context).request(AppEndpoints.refUrl, map, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    // The flag is set only on success; a failed post leaves it false so a later
                    // call retries.
                    sharedPreference.putBoolean(BaseApplication.getContext(), "referrer_url_pushed", true);
                }

                @Override
                public void onFailure(String error) {
                }
            }, Request.Method.POST);
        }
    }


}
