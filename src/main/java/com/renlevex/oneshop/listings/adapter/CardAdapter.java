/*
 * Shows a list of Card objects in a RecyclerView by turning each card's class into a view type.
 * getItemViewType asks the card for its registry index. onCreateViewHolder turns that index back
 * into the CardType for HolderFactory. onBindViewHolder then hands the card at that position to
 * its holder.
 */
package com.renlevex.oneshop.listings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    private List<Card> cards;

    public CardAdapter(List<Card> cards) {
        this.cards = cards;
    }

    public CardHolder createHolder(ViewGroup parent, int viewType) {
        return HolderFactory.create(
                parent,
                CardTypeRegistry.findByIndex(viewType)
        );
    }

    public void bindHolder(CardHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
