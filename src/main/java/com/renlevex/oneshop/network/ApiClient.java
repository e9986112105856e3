/*
 * Sends POST form requests to the backend through the shared Volley queue and adds device, app and
 * location fields to every request. For cacheable URLs it answers from ResponseCache when a valid
 * entry exists, stores each successful response, and falls back to a backup entry on network
 * errors. Results go to an optional ApiCallback: onSuccess receives the body string and onError
 * receives the error text.
 */
package com.renlevex.oneshop.network;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.UserLocation;
import com.renlevex.oneshop.network.cache.ResponseCache;
import com.renlevex.oneshop.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiClient {
    private static final String TAG = ApiClient.class.getCanonicalName();
    private Context context;
    private VolleySingleton volley = VolleySingleton.getInstance();
    private RequestQueue queue = volley.getRequestQueue();
    /**
     * The field is static, so the Android ID is looked up once and shared by every client in the
     * process.
     */
    private static String deviceId = "";
    SharedPreference preferences = new SharedPreference();

    public ApiClient(Context context) {
        this.context = context;
        if (deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Posts only the standard fields and passes the result to the callback.
     */
    public void requestWithCallback(String url, ApiCallback callback) {
        request(url, null, callback, Request.Method.POST);
    }

    /**
     * Posts with no callback, so the response is only cached or logged.
     */
    public void requestWithParams(String url, HashMap<String, String> params) {
        request(url, params, null, Request.Method.POST);
    }

    public void request(final String url, HashMap<String, String> params, final ApiCallback callback, int method) {

        // A caller's map is changed in place: the fields below are added to it and overwrite any
        // keys with the same names.
        if(params == null){
            params = new HashMap<>();
        }
        params.put("versionName", "1.0.2");
        params.put("apiVersion", String.valueOf(48));
        params.put("os", "android");
        params.put("country", "IND");
        params.put("tid", preferences.getString(context,"tid"));
        params.put("apiKey", preferences.getString(context,"token"));
        params.put("callingApp", AppEndpoints.callingApp);
        params.put("deviceId", deviceId);
        params.put("packageName", context.getPackageName());

        UserLocation userLocation = new UserLocation().load(context);
        // Coordinates are sent only when a location was saved and marked enabled.
        if(userLocation != null && userLocation.isEnabled()) {
            params.put("latitude", Double.toString(userLocation.getLatitude()));
            params.put("longitude", Double.toString(userLocation.getLongitude()));
        }

        // A failed lookup is ignored, so the request goes out without androidId.
        try {
            params.put("androidId", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        } catch (Exception e) {

        }

        // A cache hit skips the network entirely and calls onSuccess synchronously on the calling
        // thread; without a callback the request is simply dropped.
        boolean isUrlCacheable = ResponseCache.shouldUseCache(url);
        if (isUrlCacheable) {
            // check the cache first.
            boolean isValid = ResponseCache.isCacheValid(url, params);
            if (isValid) {
                String cachedResponse = ResponseCache.getCachedResponse(url, params);
                if (cachedResponse != null) {
                    if (callback != null) {
                        callback.onSuccess(cachedResponse);
                    }
                    return;
                }
            }
        }

        // Effectively final copy, so the anonymous listeners and getParams can use the completed
        // map.
        final HashMap<String, String> finalParams = params;

        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        // Successful bodies are stored under the url and params before the
                        // callback runs, so the next valid-cache check can return them.
                        if (ResponseCache.shouldUseCache(url)) {
                            ResponseCache.store(url, response, finalParams);
                        }
                        Logger.debug(TAG, "onResponse: url:\n" + url + "\nresponse: " + response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(error.networkResponse != null) {
                            Logger.error(TAG, "error : " + url + " errorCode: " + error.networkResponse.statusCode);
                        } else {
                            Logger.error(TAG, "error " + url + " error: " + error.toString());
                        }
                        if (callback != null) {
                            // On failure, a cacheable URL with a backup entry still reports
                            // success with the backup body; in that case the error is only logged.
                            if (ResponseCache.shouldUseCache(url) && ResponseCache.isBackupAvailable(url, finalParams)) {
                                Logger.error(TAG, "error using Backed up version");
                                callback.onSuccess(ResponseCache.getBackupResponse(url, finalParams));
                            } else {
                                Logger.error(TAG, "error no backup found, so throwing error");
                                callback.onError(error.toString());
                            }
                        }
                    }
                }) {
            // Volley calls this to build the POST body; it logs a copy and a curl command but
            // returns the real, unmasked params.
            @Override
            protected Map<String, String> getParams() {
                // the api key is masked in the logged copy of the params
                HashMap<String, String> loggedParams = new HashMap<>(finalParams);
                loggedParams.put("apiKey", "***");
                Logger.debug(TAG, url + "\n" + loggedParams.toString());
                String encodedParams = "";
                Iterator<String> it = loggedParams.keySet().iterator();
                while(it.hasNext()){
                    String key = it.next();
                    // Keys and values are joined as they are, giving for example a=1&b=2&, and
                    // this string is used only for the logged command.
                    encodedParams = encodedParams + key + "=" + loggedParams.get(key) + "&" ;
                }
                String curl = "apiCall: " + url + "\n\n curl -X POST \\\n" + url + "\\\n" +
                        "-H 'cache-control: no-cache' \\\n" +
                        "-H 'content-type: application/x-www-form-urlencoded' \\\n" +
                        "-d '" + encodedParams + "'\n\n";
                Logger.debug(TAG, "curl: " + curl);
                return finalParams;
            }
        };
        // Tagging by URL lets queued requests for that URL be cancelled together with
        // cancelAll(url).
        stringRequest.setTag(url);
        int timeout = 2500;
        int retries = 2;
        // Deeplink calls get one attempt of 5000 ms; other calls get 2500 ms plus two retries, and
        // with the default backoff multiplier of 1 each retry doubles the timeout: 2500, 5000,
        // then 10000 ms.
        if (url.startsWith(AppEndpoints.deeplinkUrl)) {
            timeout = 5000;
            retries = 0;
        }
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

}
