/*
 * Gson model of a push payload with a time string and a flat JSON data object. toBundle copies
 * each top-level data entry into a Bundle as a string.
 */
package com.renlevex.oneshop.models;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PushMessage {

    @SerializedName("time")
    String time;

    @SerializedName("data")
    JsonObject data;

    public Bundle toBundle() {
        Set<Map.Entry<String, JsonElement>> jsonSet = data.entrySet();
        Iterator<Map.Entry<String, JsonElement>> jsonIterator = jsonSet.iterator();

        Bundle bundle = new Bundle();

        while (jsonIterator.hasNext()) {

            Map.Entry<String, JsonElement> entry = jsonIterator.next();
            String key = entry.getKey();
            // Values need to be JSON primitives: numbers and booleans arrive as their text, while
            // a nested object or JSON null makes getAsString throw.
            String value = entry.getValue().getAsString();
            bundle.putString(key, value);
        }

        return bundle;
    }

    public String getTime() {
        return time;
    }
}
