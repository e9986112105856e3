/*
 * Fetches message scripts once per process with a POST to the scripts endpoint, and fills
 * TemplateStore with one parsed MessageTemplate per response key.
 */
package com.renlevex.oneshop.util;

import com.android.volley.Request;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.models.message.MessageTemplate;
import com.renlevex.oneshop.models.message.TemplateStore;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
Loads message scripts from the server and stores them as templates by key.
 */

public class ScriptLoader {
    private static final String tag = ScriptLoader.class.getCanonicalName();

    /**
     * Set only on a successful response, so after an error the next call retries. Calls made
     * before the first reply each send their own request.
     */
    private static Boolean loaded = false;
    public static void loadScripts() {

        if(!loaded) {

            HashMap<String, String> params = new HashMap<String, String>();

            new ApiClient(BaseApplication.getContext()).request(AppEndpoints.scriptsUrl, params, new ApiCallback() {
                @Override
                public void onSuccess(String response) {

                    loaded = true;

                    try {
                        // The store is cleared before parsing, so templates from earlier loads are
                        // gone even if the new response is malformed.
                        TemplateStore.clear();
                        JSONObject responseJson = new JSONObject(response);

                        Iterator<String> keys = responseJson.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            // A value that MessageTemplate.parse rejects is logged and skipped
                            // without affecting the other keys.
                            try {
                                MessageTemplate template = MessageTemplate.parse(responseJson.getString(key));
                                TemplateStore.save(key, template);
                            } catch (Exception e) {
                                Logger.log(tag, "not adding script invalid format");
                            }
                        }
                    } catch (JSONException e) {
                        Logger.log(tag, e.toString());
                    }
                }

                @Override
                public void onError(String error) {
                    Logger.log(tag, "onError: " + error);
                }
            }, Request.Method.POST);

        }
    }




}
