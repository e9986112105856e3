/*
 * Shows a card that holds a nested list of cards in an inner RecyclerView. Each holder owns one
 * CardAdapter over its items list; bind refills that list from the ListCard, sets a background and
 * a layout manager from the card, then notifies the adapter.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.lists.ListCard;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ListHolder extends CardHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<Card> items = new ArrayList<>();
    CardAdapter adapter = new CardAdapter(items);
    private ListCard card;

    public ListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(Card item) {
        card = (ListCard) item;
        // The list is refilled in place rather than replaced; the notify call at the end redraws
        // the nested list.
        items.clear();
        items.addAll(card.getItems());

        // Type 1 gives the orange-blue gradient, a positive type without a case keeps the view's
        // previous background, and zero or below gives white.
        if (card.getGradientBackgroundType() > 0) {
            switch (card.getGradientBackgroundType()) {
                case 1:
                    recyclerView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.orange_blue_gradient));
                    break;
            }
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }

        recyclerView.setLayoutManager(card.createLayoutManager(context));
        adapter.notifyDataSetChanged();
    }
}
