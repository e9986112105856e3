/*
 * Header row made of a text and an int icon type. Both are set by the constructor or by Gson from
 * "text" and "iconType". The static factory inflates the header layout into a HeaderHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.HeaderHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class HeaderCard extends Card {

    @SerializedName("text")
    String text;
    @SerializedName("iconType")
    int iconType;

    /**
     * Stores both values as given, including a null text.
     */
    public HeaderCard(String text, int iconType) {
        this.text = text;
        this.iconType = iconType;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_header, parent, false);
        return new HeaderHolder(layoutView);
    }

    public String getText() {
        return text;
    }

    public int getIconType() {
        return iconType;
    }
}
