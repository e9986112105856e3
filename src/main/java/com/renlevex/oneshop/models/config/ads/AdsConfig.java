/*
 * Maps the "ads" section of the configuration onto typed settings: web app rules, backup ads, a
 * prize placement, interstitial and general rule sets, and ad unit settings for each network.
 */
package com.renlevex.oneshop.models.config.ads;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.config.ads.backup.BackupAds;

public class AdsConfig {

    @SerializedName("webApp")
    AdsSettings webApp;

    public AdsSettings getWebApp() {
        return webApp;
    }

    @SerializedName("backupAds")
    BackupAds backupAds;

    public BackupAds getBackupAds() {
        // A missing "backupAds" key yields a fresh BackupAds whose field defaults apply, so
        // callers never get null here; it is not stored, so each call builds a new one.
        return backupAds == null ? new BackupAds() : backupAds;
    }

    @SerializedName("collectPrize")
    PlacementConfig collectPrize;

    public PlacementConfig getCollectPrize() {
        return collectPrize;
    }

    @SerializedName("interstitial")
    AdRulesConfig interstitial;

    public AdRulesConfig getInterstitial() {
        return interstitial;
    }

    @SerializedName("rules")
    AdRulesConfig rules;

    public AdRulesConfig getRules() {
        return rules;
    }

    @SerializedName("banner")
    AdUnitConfig banner;

    public AdUnitConfig getBanner() {
        return banner;
    }

    @SerializedName("google")
    AdUnitConfig google;

    public AdUnitConfig getGoogle() {
        return google;
    }

    @SerializedName("facebook")
    AdUnitConfig facebook;

    public AdUnitConfig getFacebook() {
        return facebook;
    }

    @SerializedName("settings")
    AdUnitConfig settings;

    public AdUnitConfig getSettings() {
        return settings;
    }

}
