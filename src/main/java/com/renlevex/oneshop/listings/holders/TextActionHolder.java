/*
 * Shows a text card whose whole row is clickable. bind stores the card and shows its text, and a
 * tap hands the stored card's action to OfferActionHandler.dispatchAction with the holder's
 * context.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.TextActionCard;
import com.renlevex.oneshop.managers.OfferActionHandler;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Holder for Text + Action card.
 */
public class TextActionHolder extends CardHolder {
    private TextActionCard card;

    @BindView(R.id.tvText)
    TextView tvText;

    public TextActionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card field is read at tap time, so the action is always that of the latest
                // bound card; bind must run before any tap.
                OfferActionHandler.dispatchAction(context, card.getAction());
            }
        });
    }

    @Override
    public void bind(Card card) {
        this.card = (TextActionCard) card;
        tvText.setText(this.card.getText());
    }

}
