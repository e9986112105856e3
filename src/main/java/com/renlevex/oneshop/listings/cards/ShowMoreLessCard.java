/*
 * Holds one label string, set from the JSON key "moreLessText" or by the setter. A static factory
 * inflates the show-more-less layout into a ShowMoreLessHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ShowMoreLessHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class ShowMoreLessCard extends Card {

    @SerializedName("moreLessText")
    String moreLessText;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_show_more_less, parent, false);
        return new ShowMoreLessHolder(layoutView);
    }

    public String getMoreLessText() {
        return moreLessText;
    }

    /**
     * The only method in this class that changes the label after creation. It replaces the value
     * without any check, so null is accepted.
     */
    public void setMoreLessText(String moreLessText) {
        this.moreLessText = moreLessText;
    }
}
