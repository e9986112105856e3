/*
 * Base class for the ad cards. JSON supplies the placement id and a backup id, while the context,
 * the load callback and the loaded flag are runtime state kept out of parsing. Call initialize
 * before a subclass uses context or loader, because both start null.
 */
package com.renlevex.oneshop.listings.cards.ads;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.common.Callback;
import com.renlevex.oneshop.listings.adapter.Card;

public abstract class BaseAdCard extends Card {
    /**
     * getClass runs on the concrete subclass, so this holds the subclass's canonical name. For an
     * anonymous or local class it is null.
     */
    protected final String className = getClass().getCanonicalName();

    /**
     * These fields are transient, so Gson skips them and JSON cannot set them. A parsed card gets
     * its context and callback only through initialize.
     */
    protected transient Boolean loaded = false;
    protected transient Callback loader;
    protected transient Context context;

    @SerializedName("googleBackupId")
    private String googleBackupId;

    @SerializedName("placementId")
    private String placementId = "";

    public Boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public void initialize(Context context, Callback loader) {
        this.context = context;
        this.loader = loader;
    }

    public String getGoogleBackupId() {
        return googleBackupId;
    }

    public void setGoogleBackupId(String googleBackupId) {
        this.googleBackupId = googleBackupId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
