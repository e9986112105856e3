/*
 * Model for one suggestion row, filled from JSON. The "text" key maps to text, and type marks the
 * row as a recent, trending or auto-complete entry. The static factory inflates the suggestion
 * layout and wraps it in a SuggestionHolder, which binds from the two getters.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.SuggestionHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class SuggestionCard extends Card{
    @SerializedName("text")
    String text;

    public enum Type {
        RECENT,
        TRENDING,
        AUTO_COMPLETE
    }

    Type type;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
