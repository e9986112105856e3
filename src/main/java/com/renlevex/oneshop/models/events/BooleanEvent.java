/*
 * Event carrying a Boolean value, which may be null.
 */
package com.renlevex.oneshop.models.events;

public class BooleanEvent {

    Boolean value;

    public BooleanEvent(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}
