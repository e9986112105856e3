/*
 * Card with no fields that only supplies a static factory. The factory inflates the
 * empty-favourites layout and wraps it in a DividerHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.DividerHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EmptyFavouriteCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        // The context comes from the parent, so the inflated view resolves its theme and resources
        // through the parent.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_empty_favourites, parent, false);

        return new DividerHolder(layoutView);

    }

}
