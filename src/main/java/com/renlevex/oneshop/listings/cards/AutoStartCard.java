/*
 * Data-only card whose single value is a background colour string, read by Gson, plus a static
 * factory that inflates the auto-start layout into an AutoStartHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.AutoStartHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class AutoStartCard extends Card {

    @SerializedName("backgroundColor")
    String backgroundColor = null;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_auto_start, parent, false);
        return new AutoStartHolder(layoutView);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
