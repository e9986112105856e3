/*
 * Data card for an offer, shown through the card_bottom_offer layout and a BottomOfferHolder. Gson
 * fills each public string field from the JSON key of the same name. The getters return the stored
 * values unchanged, so a key missing from the JSON reads back as null. bullets is one string, not
 * a list.
 */
package com.renlevex.oneshop.listings.cards.offer;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.BottomOfferHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOfferCard extends Card {

    @SerializedName("title")
    public String title;

    @SerializedName("appTitle")
    public String appTitle;

    @SerializedName("bullets")
    public String bullets;

    @SerializedName("code")
    public String code;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_bottom_offer, parent, false);

        return new BottomOfferHolder(view);
    }

    public String getTitle() {
        return title;
    }

    public String getBullets() {
        return bullets;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getAppTitle() {
        return appTitle;
    }
}
