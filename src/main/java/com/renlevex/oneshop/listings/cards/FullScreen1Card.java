/*
 * Holds title, subtitle and image strings read from the JSON keys "title", "subTitle" and "image".
 * The class has no constructor or setters, so these stay null unless deserialization supplies
 * them. The static factory inflates the card_full_screen_1 layout into a FullScreen1Holder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.FullScreen1Holder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FullScreen1Card extends Card {

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("image")
    private String image;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_full_screen_1, parent, false);

        return new FullScreen1Holder(layoutView);

    }

    /**
     * Returns the raw string; this class does no URL or format check.
     */
    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
