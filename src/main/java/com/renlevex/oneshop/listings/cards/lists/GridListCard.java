/*
 * Lays out a ListCard's child cards as a grid with a fixed number of columns. The column count
 * comes from a constructor or from JSON, and createLayoutManager turns it into a
 * GridLayoutManager. The two-argument constructor gives the same cards both to the parent's items
 * list and to this class's own grid list.
 */
package com.renlevex.oneshop.listings.cards.lists;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;

import java.util.ArrayList;

public class GridListCard extends ListCard {

    /**
     * Filled from the JSON key "columnCount". It becomes the grid's span count, and
     * GridLayoutManager rejects values below 1.
     */
    @SerializedName("columnCount")
    private int columnCount;

    /**
     * This is a list separate from the parent's items. Cards added later through addItem or
     * addItems go only to the parent list, not to this one.
     */
    private ArrayList<Card> gridItems = new ArrayList<>();

    public GridListCard(int columnCount) {
        super();
        this.columnCount = columnCount;
    }

    /**
     * The cards are copied into both lists, so later changes to the argument list don't reach this
     * card. A null list throws from ArrayList.addAll.
     */
    public GridListCard(int columnCount, ArrayList<Card> items) {
        super(items);
        this.columnCount = columnCount;
        this.gridItems.addAll(items);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // A RecyclerView.LayoutManager can be attached to only one RecyclerView at a time, so a
        // new manager is built on every call.
        return new GridLayoutManager(context, columnCount);
    }

    public ArrayList<Card> getGridItems() {
        return gridItems;
    }
}
