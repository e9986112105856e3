/*
 * Carries a single placement id read from the "placementId" JSON key, or null when the key is
 * absent.
 */
package com.renlevex.oneshop.models.config.ads;

import com.google.gson.annotations.SerializedName;

public class PlacementConfig {
    @SerializedName("placementId")
    String placementId;

    public String getPlacementId() {
        return placementId;
    }
}
