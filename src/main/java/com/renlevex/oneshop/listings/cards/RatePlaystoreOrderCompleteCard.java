/*
 * Card with no fields. Its only member is a static factory that turns the order-complete rate-us
 * layout into a RatePlaystoreOrderCompleteHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.RatePlaystoreOrderCompleteHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RatePlaystoreOrderCompleteCard extends Card {


    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view is not attached here. The parent supplies only the context and layout params,
        // so each call returns a new detached view.
        View layoutView = inflater.inflate(R.layout.card_rate_us_order_complete, parent, false);

        return new RatePlaystoreOrderCompleteHolder(layoutView);
    }

}
