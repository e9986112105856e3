package com.renlevex.oneshop.listings.cards.lists;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A list card whose items are laid out in one horizontal row.
 */
public class HorizontalListCard extends ListCard {

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public void clear() {
        clearItems();
    }
}
