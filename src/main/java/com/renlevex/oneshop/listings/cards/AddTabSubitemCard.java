/*
 * Pairs a Tab with a ModelListener so that a row showing that Tab can hand it back to the
 * listener. The constructor stores both, getSubitem exposes the Tab for binding, and submit
 * forwards the same Tab to onModelLoaded. The static factory builds the row's holder without
 * needing an instance.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.common.ModelListener;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.AddTabSubitemHolder;
import com.renlevex.oneshop.models.Tab;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AddTabSubitemCard extends Card {

    private ModelListener dispatcher;
    private Tab subitem;

    public AddTabSubitemCard(ModelListener dispatcher, Tab subitem) {
        this.subitem = subitem;
        this.dispatcher = dispatcher;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.card_add_tab_dialog_subitem, parent, false);
        return new AddTabSubitemHolder(layoutView);
    }

    public void submit() {
        // Sends the stored Tab to the listener unchanged, even if it is null. A null listener
        // throws NullPointerException here.
        dispatcher.onModelLoaded(subitem);
    }

    public Tab getSubitem() {
        return subitem;
    }
}
