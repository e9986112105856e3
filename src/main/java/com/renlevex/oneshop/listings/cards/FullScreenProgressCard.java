/*
 * Supplies only a static factory that builds a fresh view holder for the given parent.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.FullScreenProgressHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * No data; it shows the full-screen progress layout through FullScreenProgressHolder.
 */
public class FullScreenProgressCard extends Card {

    /**
     * Each call inflates a new view that is not attached to the parent, so two calls never return
     * the same holder.
     */
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_full_screen_progress, parent, false);

        return new FullScreenProgressHolder(layoutView);

    }

}
