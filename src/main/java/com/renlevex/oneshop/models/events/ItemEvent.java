/*
 * Event carrying one Tab, set at construction and read through getItem.
 */
package com.renlevex.oneshop.models.events;

import com.renlevex.oneshop.models.Tab;

public class ItemEvent {

    private Tab item;

    public ItemEvent(Tab item) {
        this.item = item;
    }

    public Tab getItem() {
        return item;
    }

}
