/*
 * Shows a full-screen card: bind takes a FullScreen1Card, loads its image into ivImage through the
 * imageLoader inherited from CardHolder, and sets the title and subtitle texts.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.FullScreen1Card;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FullScreen1Holder extends CardHolder {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubTitle;
    private FullScreen1Card card;

    public FullScreen1Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Card item) {
        // Any other Card subclass passed here fails this cast with ClassCastException, so the
        // adapter must pair this holder only with FullScreen1Card.
        card = (FullScreen1Card) item;
        imageLoader.loadImage(context, card.getImage(), ivImage);
        tvTitle.setText(card.getTitle());
        tvSubTitle.setText(card.getSubTitle());
    }
}
