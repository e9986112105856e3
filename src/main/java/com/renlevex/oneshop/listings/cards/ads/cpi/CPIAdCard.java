package com.renlevex.oneshop.listings.cards.ads.cpi;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;

/**
 * House CPI ad read from JSON: texts, icon and the URL that the call to action opens.
 */
public abstract class CPIAdCard extends Card {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("ctaText")
    private String ctaText;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("clickUrl")
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
