package com.renlevex.oneshop.models.events;

/**
 * There is no constructor or setter, so color stays 0 unless set from inside this package.
 */
public class CountEvent {

    int color;

    public int getColor() {
        return color;
    }
}
