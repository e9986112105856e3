/*
 * Holds the remote configuration as one shared instance that Gson parses from JSON into ads,
 * notification and offers sections. The instance is filled by loadFromJson, or lazily from the
 * stored "config" preference.
 */
package com.renlevex.oneshop.models.config;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.PushMessage;
import com.renlevex.oneshop.models.config.ads.AdsConfig;
import com.renlevex.oneshop.models.config.screen.ScreenConfig;

public class Config {

    @SerializedName("ads")
    private AdsConfig ads;

    @SerializedName("notification")
    private PushMessage notification;

    @SerializedName("offers")
    private ScreenConfig offers;

    private static Config instance;

    @Keep
    public Config() {
        // Gson uses this constructor while parsing, so each parse or each new Config() replaces
        // the shared instance.
        instance = this;
    }

    public static Config getInstance() {
        // Preferences are read only while no instance exists; a null stored string makes Gson
        // return null.
        if (instance == null) {
            SharedPreference preferences = new SharedPreference();
            loadFromJson(preferences.getString(BaseApplication.getContext(), "config"));
        }
        return instance;
    }

    public static void loadFromJson(String json) {
        instance = new Gson().fromJson(json, Config.class);
    }

    public AdsConfig getAds() {
        return ads;
    }

    public ScreenConfig getOffers() {
        return offers;
    }

    public PushMessage getNotification() {
        return notification;
    }
}
