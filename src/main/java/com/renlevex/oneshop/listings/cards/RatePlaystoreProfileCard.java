/*
 * Card with no fields and one static factory that inflates the profile rate-us layout and wraps it
 * in a RatePlaystoreProfileHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.RatePlaystoreProfileHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RatePlaystoreProfileCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_rate_us_profile, parent, false);

        return new RatePlaystoreProfileHolder(layoutView);
    }

}
