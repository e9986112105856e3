/*
 * Describes the offers screen from JSON: a background color, title text, a search section and
 * carousel items.
 */
package com.renlevex.oneshop.models.config.screen;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.cards.carousel.CarouselItem;

import java.util.ArrayList;

public class ScreenConfig {

    @SerializedName("backgroundColor")
    private String backgroundColor;

    @SerializedName("text")
    private String text;

    @SerializedName("search")
    private ScreenSection search;

    @SerializedName("carousel")
    private ArrayList<CarouselItem> carousel;

    public String getColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return text;
    }

    /**
     * Exposes the "search" JSON section under the name getWebsite; getColor and getTitle likewise
     * map backgroundColor and text.
     */
    public ScreenSection getWebsite() {
        return search;
    }

    public ArrayList<CarouselItem> getCarouselItems() {
        return carousel;
    }
}
