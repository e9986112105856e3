/*
 * Carries one string of HTML markup from the JSON key "htmlCode". A static factory inflates the
 * webview layout into an HtmlHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.HtmlHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class HtmlCard extends Card {

    @SerializedName("htmlCode")
    private String htmlCode;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_webview, parent, false);

        return new HtmlHolder(layoutView);
    }

    public String getHtmlCode() {
        return htmlCode;
    }

}
