/*
 * Shows a ListCard's child cards as one vertical list. A new LinearLayoutManager is built on every
 * call, and the false argument keeps the first item at the top instead of reversing the order.
 */
package com.renlevex.oneshop.listings.cards.lists;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearListCard extends ListCard {

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
