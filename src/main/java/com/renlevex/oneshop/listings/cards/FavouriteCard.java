/*
 * Card with no fields whose only member is a static factory. It inflates the favourite layout and
 * returns it wrapped in a FavouriteHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.FavouriteHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FavouriteCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view is not attached to the parent here. The parent only provides the context and
        // layout params.
        View layoutView = inflater.inflate(R.layout.card_favourite, parent, false);

        return new FavouriteHolder(layoutView);

    }

}
