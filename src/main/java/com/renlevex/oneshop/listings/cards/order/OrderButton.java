/*
 * An order button read from JSON, with its label, link and two colours kept as strings. The colour
 * getters parse the stored string through ColorUtils.parseColor on every call. The raw strings
 * never change, and the int is rebuilt each time.
 */
package com.renlevex.oneshop.listings.cards.order;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.util.ColorUtils;

public class OrderButton {

    @SerializedName("text")
    private String text;

    @SerializedName("background")
    private String background;

    @SerializedName("textColor")
    private String textColor;

    /**
     * This field has no SerializedName, so Gson fills it only from a JSON key with the same name.
     * No code in this class sets it.
     */
    private String extraText;

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getText() {
        return text;
    }

    public int getBackgroundColor() {
        return ColorUtils.parseColor(background);
    }

    public int getTextColor() {
        return ColorUtils.parseColor(textColor);
    }

}
