/*
 * Shows a loading placeholder card: every bind plays the animated shimmer drawable into the image
 * view through Glide, whatever card is passed.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Holder for Shimmer card.
 */
public class ShimmerHolder extends CardHolder {
    @BindView(R.id.ivShimmer)
    ImageView ivShimmer;

    public ShimmerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card card) {
        // asGif makes Glide decode the drawable as an animation rather than a single still frame.
        Glide.with(context)
                .load(R.drawable.shimmer)
                .asGif()
                .into(ivShimmer);
    }
}
