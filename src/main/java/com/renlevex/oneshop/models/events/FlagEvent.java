/*
 * Event carrying a primitive flag, with no getter for code outside this package.
 */
package com.renlevex.oneshop.models.events;

public class FlagEvent {

    boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
