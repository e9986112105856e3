/*
 * Card with a height and an optional background colour, read from the JSON keys "height" and
 * "backgroundColor". The height can also come from the constructor. The static factory inflates
 * the blank layout into a BlankHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.BlankHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class BlankCard extends Card {

    @SerializedName("backgroundColor")
    String backgroundColor = null;
    @SerializedName("height")
    int height;

    public BlankCard(int height) {
        this.height = height;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_blank, parent, false);
        return new BlankHolder(layoutView);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getHeight() {
        return height;
    }
}
