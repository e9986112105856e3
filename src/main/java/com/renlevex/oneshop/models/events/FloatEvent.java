/*
 * Event wrapping one float value, read back through getValue.
 */
package com.renlevex.oneshop.models.events;

public class FloatEvent {

    float value;


    public FloatEvent(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
