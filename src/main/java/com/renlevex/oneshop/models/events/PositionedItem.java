/*
 * Pairs an AppState with its int position; both are fixed at construction and read through
 * getters.
 */
package com.renlevex.oneshop.models.events;

import com.renlevex.oneshop.models.AppState;

public class PositionedItem {

    int position;
    AppState item;

    public PositionedItem(int position, AppState item) {
        this.position = position;
        this.item = item;
    }

    public AppState getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
