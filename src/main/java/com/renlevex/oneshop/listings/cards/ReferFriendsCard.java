/*
 * Text-and-action card with fixed content. The no-argument constructor passes a set prompt and an
 * Action named "refer" to TextActionCard. The static factory inflates the refer-friends layout
 * into a TextActionHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.TextActionHolder;
import com.renlevex.oneshop.models.Action;
import com.renlevex.oneshop.util.AppUtils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class ReferFriendsCard extends TextActionCard {

    public ReferFriendsCard() {
        // The prompt goes through AppUtils.decodeHtmlEntities before it reaches the superclass,
        // and each instance gets its own new Action.
        super(AppUtils.decodeHtmlEntities("Like the experience?"), new Action("refer"));
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_refer_friends, parent, false);

        return new TextActionHolder(layoutView);
    }
}
