/*
 * Shows one search suggestion row. bind picks an icon from the card's type and sets the text. A
 * tap anywhere on the row passes that text to the hosting context's performSearch when the context
 * implements StringListener; otherwise the tap is only logged.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.common.StringListener;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.SuggestionCard;
import com.renlevex.oneshop.util.DebugLog;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Holder for Suggestion card.
 */
public class SuggestionHolder extends CardHolder implements View.OnClickListener {
    private SuggestionCard card;

    @BindView(R.id.ivTypeIcon)
    ImageView ivTypeIcon;

    @BindView(R.id.tvText)
    TextView tvText;

    public SuggestionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Card card) {
        this.card = (SuggestionCard) card;

        switch (this.card.getType()) {
            case RECENT: {
                ivTypeIcon.setImageResource(R.drawable.recent);
                break;
            }
            case TRENDING: {
                ivTypeIcon.setImageResource(R.drawable.trending);
                break;
            }
            // Any other type clears the icon, so a recycled row does not keep the icon of the row
            // it last showed.
            default: {
                ivTypeIcon.setImageDrawable(null);
                break;
            }
        }

        tvText.setText(this.card.getText());
    }

    @Override
    public void onClick(View view) {
        // The tap uses the card stored by the latest bind. The holder's context must implement
        // StringListener for the search to run.
        if (context instanceof StringListener) {
            ((StringListener)context).performSearch(card.getText());
        } else {
            DebugLog.print("not instance of OnPerformSearch");
            Logger.log(tag, "not instance of OnPerformSearch");
        }
    }
}
