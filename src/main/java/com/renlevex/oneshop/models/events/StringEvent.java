/*
 * Event wrapping one String value, which may be null.
 */
package com.renlevex.oneshop.models.events;

public class StringEvent {

    String value;


    public StringEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
