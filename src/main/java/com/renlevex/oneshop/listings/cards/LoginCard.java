/*
 * Card with no fields and a single static factory that inflates the login layout and wraps it in a
 * LoginHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.LoginHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class LoginCard extends Card {
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        // Inflating with the parent's context makes the view use the parent's theme and resources.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_login, parent, false);

        return new LoginHolder(layoutView);
    }
}
