/*
 * Wraps one Tab passed to the constructor and returns it from getOffer. The static factory
 * inflates the offer layout into an OfferHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.OfferHolder;
import com.renlevex.oneshop.models.Tab;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class OfferCard extends Card {

    Tab offer;

    public OfferCard(Tab offer) {
        this.offer = offer;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_offer, parent, false);
        return new OfferHolder(layoutView);
    }

    public Tab getOffer() {
        return offer;
    }
}
