/*
 * Maps the receipt header object to and from JSON with Gson, binding each field through its
 * SerializedName key. The JSONObject overload goes through its text form into the String overload,
 * and toJsonString writes the fields back under the same keys. Keys absent from the input leave
 * their fields null.
 */
package com.renlevex.oneshop.models.booking;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Receipt "header" object: title, its text colour, the status bar colour and the FAB image URL.
 */
public class ReceiptHeader {

    @SerializedName("title")
    private String title;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("statusColor")
    private String statusColor;
    @SerializedName("fabSource")
    private String fabSource;

    /**
     * Converting through toString lets one Gson path serve both input kinds.
     */
    public static ReceiptHeader fromJson(JSONObject json) {
        return fromJson(json.toString());
    }

    public static ReceiptHeader fromJson(String json) {
        return new Gson().fromJson(json, ReceiptHeader.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getFabSource() {
        return fabSource;
    }
}
