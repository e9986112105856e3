/*
 * Card with no fields whose static factory inflates the social layout and wraps it in a
 * SocialHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.SocialHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class SocialCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        // The LayoutInflater comes from the parent's context, so resources and theme resolve as
        // they do for the parent.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_social, parent, false);

        return new SocialHolder(layoutView);

    }

}
