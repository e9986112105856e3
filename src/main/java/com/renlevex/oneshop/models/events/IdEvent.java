/*
 * Event carrying an int; a value of -1 is replaced on the first getValue by the count of enabled
 * tabs, and that count is then kept.
 */
package com.renlevex.oneshop.models.events;

import com.renlevex.oneshop.managers.TabManager;

public class IdEvent {

    int value;

    public IdEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        if (value == -1) {
            TabManager tabManager = new TabManager();
            value = tabManager.countEnabledTabs();
        }
        return value;
    }
}
