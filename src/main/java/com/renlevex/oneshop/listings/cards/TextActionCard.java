/*
 * Card built in code rather than parsed, pairing a label with an Action. The static factory
 * inflates the plain text layout into a TextActionHolder, and the two getters expose the label and
 * the action for binding.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.TextActionHolder;
import com.renlevex.oneshop.models.Action;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class TextActionCard extends Card {

    private String text;
    private Action action;

    /**
     * Neither argument is checked, so a null text or a null action is stored as is and only shows
     * up when a reader uses it.
     */
    public TextActionCard(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_text, parent, false);
        return new TextActionHolder(view);
    }

    public Action getAction() {
        return action;
    }

    public String getText() {
        return text;
    }
}
