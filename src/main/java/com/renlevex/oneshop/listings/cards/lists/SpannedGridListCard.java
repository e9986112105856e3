/*
 * A grid in which the first child card takes a whole row, like a header, and each later card takes
 * one column. The column count comes from the constructor or the JSON key "columnCount". It serves
 * both as the grid's span count and as the span size of the first item.
 */
package com.renlevex.oneshop.listings.cards.lists;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;

public class SpannedGridListCard extends ListCard {

    @SerializedName("columnCount")
    private int columnCount;

    public SpannedGridListCard(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
        // The first item spans the full row, the rest take one column each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Example with columnCount 3: position 0 takes all 3 spans. Positions 1 to 3 share
                // the second row, and position 4 starts the third row.
                if(position == 0)
                    return columnCount;

                return 1;
            }
        });

        return gridLayoutManager;
    }
}
