/*
 * Holds a latitude and longitude along with enabled, auto-detected and timestamp fields. It stores
 * one such object as Gson JSON under the "location" key through SharedPreference. save writes the
 * object passed to it and load reads it back into a new instance; neither one reads or writes the
 * fields of the object it is called on.
 */
package com.renlevex.oneshop.models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.dao.SharedPreference;

public class UserLocation {

    private boolean enabled;
    private long expiresAt;
    private boolean autoDetected;
    private long updatedAt;
    /**
     * Only latitude and longitude carry SerializedName; Gson still writes the other four fields
     * under their field names.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public boolean isAutoDetected() {
        return autoDetected;
    }

    public void setAutoDetected(boolean autoDetected) {
        this.autoDetected = autoDetected;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public UserLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public UserLocation(){}

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public UserLocation load(Context context) {
        // When getString yields its null default, Gson.fromJson returns null, so load returns null
        // and callers must check for it.
        return new Gson().fromJson(new SharedPreference().getString(context, "location", null), UserLocation.class);
    }

    public void save(Context context, UserLocation ul) {
        new SharedPreference().save(context, "location", new Gson().toJson(ul, UserLocation.class));
    }
}
