/*
 * Binds one row for a subitem: its name, its icon, and either a tick or an "add" label, depending
 * on whether the subitem is already added. The whole row is clickable. A click calls submit on the
 * card from the latest bind, so a recycled holder acts on the row it currently shows.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.AddTabSubitemCard;
import com.renlevex.oneshop.managers.ImageLoader;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AddTabSubitemHolder extends CardHolder implements View.OnClickListener {

    /**
     * Set in bind and read in onClick. It always refers to the card this holder shows now.
     */
    AddTabSubitemCard card;

    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvAdd) TextView tvAdd;
    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.ivTick) ImageView ivTick;

    public AddTabSubitemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Card item) {

        card = (AddTabSubitemCard) item;

        tvName.setText(card.getSubitem().getName());

        // Both branches set both views, so a recycled holder never keeps the previous row's state.
        // GONE, not INVISIBLE, lets the hidden view take up no space.
        if(card.getSubitem().isAdded()) {
            ivTick.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        } else {
            ivTick.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }

        // Creates a new ImageLoader on every bind. It uses the text view's context to load the
        // subitem's icon into ivIcon.
        new ImageLoader().loadImage(tvName.getContext(), card.getSubitem().getIconUrl(), ivIcon);
    }

    @Override
    public void onClick(View view) {
        card.submit();
    }
}
