/*
 * Card holding one video URL, read from the JSON key "url". Its static factory inflates card_video
 * and returns a VideoHolder for that view. getUrl returns the stored string unchanged.
 */
package com.renlevex.oneshop.listings.cards.video;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.holders.video.VideoHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class VideoCard extends Card {

    @SerializedName("url")
    public String url;

    /**
     * Uses the same card_video layout as YoutubeVideoCard. The two cards differ only in the holder
     * class that binds the view.
     */
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_video, parent, false);

        return new VideoHolder(view);
    }

    public String getUrl() {
        return url;
    }
}
