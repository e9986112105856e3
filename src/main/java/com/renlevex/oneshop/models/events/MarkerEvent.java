/*
 * Event with no data; its type alone is the signal.
 */
package com.renlevex.oneshop.models.events;

public class MarkerEvent {

    public MarkerEvent() {
    }
}
