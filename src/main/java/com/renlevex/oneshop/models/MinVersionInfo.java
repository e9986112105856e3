package com.renlevex.oneshop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Maps JSON "min" to minVersion; absent values read as 0 and null.
 */
public class MinVersionInfo {

    @SerializedName("min")
    private int minVersion;
    @SerializedName("message")
    private String message;

    public int getMinCoins() {
        return minVersion;
    }

    public String getMessage() {
        return message;
    }
}
