/*
 * Card for an offer banner: an image URL plus an action name and its data, all read from JSON by
 * Gson. The static factory inflates card_offer_home into an OfferHomeHolder. toOfferAction
 * combines the two action strings into an Action.
 */
package com.renlevex.oneshop.listings.cards.offer;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.OfferHomeHolder;
import com.renlevex.oneshop.models.Action;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OfferHomeCard extends Card {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("action")
    String action;

    @SerializedName("actionData")
    String actionData;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_offer_home, parent, false);

        return new OfferHomeHolder(view);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Builds a new Action from the stored strings on every call. If the JSON lacks "action" or
     * "actionData", the missing value is passed on as null.
     */
    public Action toOfferAction() {
        return new Action(action, actionData);
    }
}
