package com.renlevex.oneshop.models.events;

/**
 * There is no constructor or setter, so count stays 0 unless set from inside this package.
 */
public class CountEvent {

    int count;

    public int getCount() {
        return count;
    }
}
