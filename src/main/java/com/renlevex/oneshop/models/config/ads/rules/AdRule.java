/*
 * Decides for each page URL whether a banner shows, by mode: always, never, appear (only on listed
 * URL prefixes) or block (everywhere except them). URLs are lowercased and their http/https
 * schemes removed before prefix matching, and the whole rule can be serialized back to JSON.
 */
package com.renlevex.oneshop.models.config.ads.rules;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.models.config.ads.AdsSettings;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class AdRule {

    private static final String TAG = AdRule.class.getCanonicalName();

    @SerializedName("mode")
    private String mode = "always";

    @SerializedName("urls")
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * WebsiteFragment reads its Facebook web banner card from this rule's JSON (toString), so the
     * rule carries the card's placement ids along; absent keys stay out of that JSON.
     */
    @SerializedName("placementId")
    private String placementId;

    @SerializedName("backupPlacementIds")
    private ArrayList<String> backupPlacementIds;

    public String getMode() {
        return mode;
    }

    /**
     * Returns false for a null URL or a null mode; appear and block return from inside their own
     * branches, while the other modes fall through to shouldShow.
     */
    public boolean shouldShowAd(String url) {
        boolean shouldShow = false;
        if (url != null && mode != null) {
            String curatedUrl = stripScheme(url.toLowerCase());
            if (mode.equalsIgnoreCase(AdsSettings.modeAlways)) {
                shouldShow = true;
            } else if (mode.equalsIgnoreCase(AdsSettings.modeNever)) {
                shouldShow = false;
            } else if (mode.equalsIgnoreCase(AdsSettings.modeAppear)) {
                // With a null list, both appear and block hide the ad.
                if (urls != null) {
                    for (String pageUrl : urls) {
                        // This is a prefix match, so a listed "shop.com" also covers
                        // "shop.com/cart" and "shop.community".
                        if (curatedUrl.startsWith(stripScheme(pageUrl.toLowerCase()))) {
                            return true;
                        }
                    }
                    // shown only on the listed urls
                    return false;
                } else {
                    Logger.warn(TAG, "shouldShowAd: urls are null. not showing ads");
                    return false;
                }
            } else if (mode.equalsIgnoreCase(AdMode.modeBlock)) {
                if (urls != null) {
                    for (String pageUrl : urls) {
                        if (curatedUrl.startsWith(stripScheme(pageUrl.toLowerCase()))) {
                            Logger.debug(TAG, "shouldShowAd: mode: block\n" + curatedUrl + "\n" + "shouldShow: false");
                            return false;
                        }
                    }
                    // shown everywhere except on the listed urls
                    Logger.debug(TAG, "shouldShowAd: mode: block\n" + curatedUrl + "\n" + "shouldShow: true");
                    return true;
                } else {
                    Logger.warn(TAG, "shouldShowAd: urls are null. not showing ads");
                    return false;
                }
            } else {
                shouldShow = false;
                Logger.warn(TAG, "shouldShowAd: undefined mode: " + mode);
            }
        }
        return shouldShow;
    }

    private String stripScheme(String url) {
        // Removes scheme text anywhere in the string, not only at the start.
        return url.replace("https://", "").replace("http://", "");
    }

    @Override
    public String toString() {
        // Serializes mode, urls and any placement ids with a fresh Gson on each call.
        return new Gson().toJson(this);
    }
}
