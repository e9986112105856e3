/*
 * Shows an error card's icon, loaded through ImageLoader, and its message. The constructor only
 * binds views, and bind casts the incoming card to ErrorCard and fills both views, so the holder
 * keeps no listeners and no state beyond the last card.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ErrorCard;
import com.renlevex.oneshop.managers.ImageLoader;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ErrorHolder extends CardHolder {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    ErrorCard card;

    public ErrorHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


    @Override
    public void bind(Card card) {
        this.card = (ErrorCard) card;
        ImageLoader.load(context, this.card.getIcon(), ivIcon);
        tvMessage.setText(this.card.getMessage());
    }
}
