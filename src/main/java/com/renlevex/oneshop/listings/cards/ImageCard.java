/*
 * Pairs an image URL with an Action, both read from the JSON keys "url" and "action" and exposed
 * by getters. A static factory inflates the image layout into an ImageCardHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ImageCardHolder;
import com.renlevex.oneshop.models.Action;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class ImageCard extends Card {

    @SerializedName("url")
    String url;
    @SerializedName("action")
    Action action;

    public String getUrl() {
        return url;
    }

    public Action getAction() {
        return action;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_image, parent, false);

        return new ImageCardHolder(layoutView);
    }

}
