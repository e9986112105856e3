/*
 * Wraps an AppCard together with a title and icon URL for a bottom info row. The AppCard comes
 * only through the constructor and has no setter. Title and iconUrl have setters and can also come
 * from the JSON keys "title" and "iconUrl". The static factory inflates the bottom-info layout
 * into a BottomAppInfoHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.holders.BottomAppInfoHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomAppInfoCard extends Card {

    private AppCard appCard;

    @SerializedName("title")
    private String title;

    @SerializedName("iconUrl")
    private String iconUrl;

    public BottomAppInfoCard(AppCard card){
        // There is no null check, so a null AppCard is stored and returned as is.
        this.appCard = card;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_app_bottom_info, parent, false);

        return new BottomAppInfoHolder(layoutView);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public AppCard getAppCard() {
        return appCard;
    }
}
