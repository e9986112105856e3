/*
 * RecyclerView that owns its card list and a CardAdapter built over that same list, and installs a
 * vertical LinearLayoutManager and the adapter from every constructor. addCard appends to the list
 * and then notifies the adapter of the new last position.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class UcyclerView extends RecyclerView {
    List<Card> cards = new ArrayList<>();
    /**
     * Field initializers run before each constructor body, so the adapter already exists when
     * setup installs it.
     */
    CardAdapter adapter = new CardAdapter(cards);

    public UcyclerView(Context context) {
        super(context);
        setup();
    }

    public UcyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public UcyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        setAdapter(adapter);
    }

    public void addCard(Card card) {
        this.cards.add(card);
        // With two cards already present, the new card lands at index 2, which is the size minus
        // one after the add.
        adapter.notifyItemInserted(cards.size() - 1);
    }

    /**
     * Returns the live list, so changes made through it reach the adapter's data without any
     * change notification.
     */
    public List<Card> getCards() {
        return this.cards;
    }

    /**
     * Narrows the return type so callers get the CardAdapter without a cast.
     */
    @Override
    public CardAdapter getAdapter() {
        return this.adapter;
    }

    public int getSize() {
        return this.cards.size();
    }
}
