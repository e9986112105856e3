/*
 * Describes fallback ads, with field defaults applied when the JSON omits a key.
 */
package com.renlevex.oneshop.models.config.ads.backup;

import com.google.gson.annotations.SerializedName;

public class BackupAds {

    @SerializedName("showBackupAds")
    private Boolean showBackupAds = true;

    @SerializedName("provider")
    private String provider = "google";

    @SerializedName("placementId")
    private String placementId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public Boolean getShowBackupAds() {
        // An explicit JSON null overrides the field default, so it is mapped back to true here.
        return showBackupAds == null ? Boolean.TRUE : showBackupAds;
    }

    public String getPlacementId() {
        return placementId;
    }

}
