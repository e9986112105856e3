/*
 * Link card whose url and gradientBackgroundType come from JSON keys, while label is set only in
 * code. The factory inflates the url layout into a UrlHolder. Every construction writes a log line
 * through Logger.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.UrlHolder;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UrlCard extends Card {

    @SerializedName("url")
    public String url;
    /**
     * Integer code for the background gradient. When the key is missing it stays at the int
     * default of 0.
     */
    @SerializedName("gradientBackgroundType")
    public int gradientBackgroundType;

    private String label;

    /**
     * Gson calls this no-argument constructor when it parses a card, so one log line is written
     * for every parsed card as well as for every card made in code.
     */
    public UrlCard(){
        Logger.log("UrlCard","Constructor call");
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_url, parent, false);
        return new UrlHolder(view);
    }

    public int getGradientBackgroundType() {
        return gradientBackgroundType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
