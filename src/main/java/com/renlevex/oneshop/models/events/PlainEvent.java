/*
 * Event with no data, whose type alone tells receivers what happened.
 */
package com.renlevex.oneshop.models.events;

public class PlainEvent {

    public PlainEvent() {
    }
}
