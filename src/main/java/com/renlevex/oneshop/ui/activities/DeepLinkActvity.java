/*
 * Entry screen for deep links that makes sure the device is registered before opening the link in
 * WebActivity. Without a stored tid, it posts device details to AppEndpoints.tidUrl, saves the
 * returned tid and apiKey, and then opens the link. Failed registrations are retried a limited
 * number of times before the link is opened anyway. openDeepLink always finishes this activity,
 * with or without a link.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.android.volley.Request;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.util.AffiliateUtils;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.AppUtils;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONObject;

public class DeepLinkActvity extends BaseActivity {

    SharedPreference preferences = new SharedPreference();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        // With a tid already stored, registration is skipped and the link opens at once.
        if (preferences.getString(this, "tid").isEmpty()) {
            registerDevice();
        } else {
            openDeepLink();
        }
    }

    /**
     * Counts failed registration attempts across the recursive registerDevice calls.
     */
    private int retryCount = 0;

    private void registerDevice() {

        HashMap<String, String> map = new HashMap<>();

        map.put("deviceName", AppUtils.getDeviceName());
        map.put("deviceSdkVer", AppUtils.getAndroidVersion());
        map.put("device", Build.DEVICE);
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("brand", Build.BRAND);
        map.put("osVersion", "" + Build.VERSION.SDK_INT);
        map.put("osCodeName", "" + Build.VERSION.CODENAME);

        new ApiClient(this).request(AppEndpoints.tidUrl, map, new ApiCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // A response whose status is not "ok" saves nothing but still falls through to
                    // open the link.
                    if (jsonResponse.optString("status").equalsIgnoreCase("ok")) {

                        JSONObject results = jsonResponse.getJSONObject("results");

                        String tid = results.getString("tid");
                        String apiKey = results.getString("apiKey");

                        new SharedPreference().save(getBaseContext(), "tid", tid);
                        new SharedPreference().save(getBaseContext(), "token", apiKey);
                    }
                    AnalyticsTracker.getInstance().updateUserProfile();
                    openDeepLink();
                } catch (Exception e) {
                    // JSON errors, such as a missing results or tid, are treated like a network
                    // failure and count toward the retry limit.
                    onFailure(e.toString());
                }

            }

            @Override
            public void onFailure(String error) {

                retryCount++;

                // retry registration a few times, then open the link anyway
                if (retryCount < 4) {
                    registerDevice();
                } else {
                    openDeepLink();
                }
            }
        }, Request.Method.POST);
    }

    private void openDeepLink() {

        // An intent without a data URI has nothing to open, so the activity just finishes.
        if (getIntent() != null && getIntent().getDataString() != null) {

            // Affiliate parameters are added before both the analytics event and WebActivity, so
            // both see the same URL.
            String deepLink = AffiliateUtils.addAffiliateParams(getIntent().getDataString());

            HashMap<String, String> params = new HashMap<>();
            params.put("url", deepLink);

            AnalyticsTracker.getInstance().trackEventWithParams("Deeplink opened", params);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", deepLink);
            // Together these flags start WebActivity in a fresh task with any existing task
            // cleared, so Back does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
