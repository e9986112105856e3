/*
 * Shows a show-more/show-less label taken from its card. A tap posts an IntEvent with the holder's
 * adapter position on the default EventBus, so a subscriber elsewhere can expand or collapse the
 * list. The listener is set once in the constructor, and bind only changes the text.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ShowMoreLessCard;
import com.renlevex.oneshop.models.events.IntEvent;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for Show more/less card.
 */
public class ShowMoreLessHolder extends CardHolder {
    private ShowMoreLessCard card;

    @BindView(R.id.tvShowMoreLess)
    TextView tvShowMoreLess;

    int clickCount = 0;

    public ShowMoreLessHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        View.OnClickListener clickListener = new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The position is read at tap time, not at bind
                                                     // time, so it follows the row after the list shifts.
                                                     // It can be RecyclerView.NO_POSITION (-1) while the
                                                     // item is being removed.
                                                     EventBus.getDefault().post(new IntEvent(getAdapterPosition()));
                                                 }
                                             };
        tvShowMoreLess.setOnClickListener(clickListener);
    }

    @Override
    public void bind(Card card) {
        this.card = (ShowMoreLessCard) card;
        tvShowMoreLess.setText(this.card.getMoreLessText());
    }

}
