/*
 * Wraps an AppCard so that an order area for that app can be shown through card_order_bottom and a
 * BottomOrderHolder. It has no JSON fields: it is built in code with its AppCard, and getAppCard
 * returns that same object.
 */
package com.renlevex.oneshop.listings.cards.order;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.holders.BottomOrderHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOrderCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_order_bottom, parent, false);

        return new BottomOrderHolder(view);
    }

    private AppCard appCard;

    /**
     * The AppCard is stored as given, with no null check, so getAppCard returns whatever was
     * passed in.
     */
    public BottomOrderCard(AppCard appCard) {
        this.appCard = appCard;
    }

    public AppCard getAppCard() {
        return appCard;
    }
}
