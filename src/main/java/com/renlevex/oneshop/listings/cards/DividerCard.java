/*
 * Card with no fields. Its only member is a static factory that inflates the divider layout,
 * without attaching it to the parent, and wraps it in a SpacerHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.SpacerHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class DividerCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Passing false returns the inflated view itself rather than the parent, while the parent
        // is still used to build its layout params.
        View layoutView = inflater.inflate(R.layout.card_divider, parent, false);

        return new SpacerHolder(layoutView);

    }

}
