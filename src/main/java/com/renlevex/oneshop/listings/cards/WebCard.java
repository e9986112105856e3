/*
 * Web content card read from JSON, holding a url and an action string. Neither field has a setter,
 * so both keep their parsed values. The factory inflates the webview layout into a WebHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.WebHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebCard extends Card {

    @SerializedName("url")
    private String url;

    /**
     * Here the action is a plain string, unlike the Action object that TextActionCard carries. It
     * stays null when the key is absent.
     */
    @SerializedName("action")
    private String action;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_webview, parent, false);
        return new WebHolder(view);
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }
}
