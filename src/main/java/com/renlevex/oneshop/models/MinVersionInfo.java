package com.renlevex.oneshop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Maps JSON "min" to minCoins; absent values read as 0 and null.
 */
public class MinVersionInfo {

    @SerializedName("min")
    private int minCoins;
    @SerializedName("message")
    private String message;

    public int getMinCoins() {
        return minCoins;
    }

    public String getMessage() {
        return message;
    }
}
