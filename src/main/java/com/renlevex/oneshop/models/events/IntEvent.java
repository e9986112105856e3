/*
 * Event wrapping one int value, set only at construction.
 */
package com.renlevex.oneshop.models.events;

public class IntEvent {

    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
