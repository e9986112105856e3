/*
 * Holds an error message and icon read from the JSON keys "message" and "icon", with getters only.
 * A static factory inflates the error layout into an ErrorHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ErrorHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ErrorCard extends Card {

    @SerializedName("message")
    String message;
    @SerializedName("icon")
    String icon;

    public String getMessage() {
        return message;
    }

    public String getIcon() {
        return icon;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_error, parent, false);

        // The returned view is not attached to the parent. The parent supplies only the context
        // and layout params.
        return new ErrorHolder(layoutView);

    }

}
