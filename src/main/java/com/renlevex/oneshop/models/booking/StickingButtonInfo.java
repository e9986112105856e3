/*
 * Reads the sticking button's settings from JSON text with Gson, matching each field to its
 * SerializedName key; a key missing from the text leaves its getter returning null.
 */
package com.renlevex.oneshop.models.booking;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Receipt "stickingButton" object: the button's text and colours.
 */
public class StickingButtonInfo {

    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("text")
    private String text;
    @SerializedName("textColor")
    private String textColor;

    /**
     * A new Gson is built on each call; nothing is kept between calls.
     */
    public static StickingButtonInfo fromJson(String json) {
        return new Gson().fromJson(json, StickingButtonInfo.class);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }
}
