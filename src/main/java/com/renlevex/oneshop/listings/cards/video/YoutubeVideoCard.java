/*
 * Card with no data fields of its own. It inflates the same card_video layout as VideoCard but
 * wraps it in a YoutubeVideoHolder, so the holder class is the only difference between the two.
 */
package com.renlevex.oneshop.listings.cards.video;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.video.YoutubeVideoHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class YoutubeVideoCard extends Card {

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_video, parent, false);

        return new YoutubeVideoHolder(view);
    }
}
