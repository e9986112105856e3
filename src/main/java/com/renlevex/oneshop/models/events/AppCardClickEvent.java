/*
 * Event reporting which app card was clicked and at what position; both values can be changed
 * through setters, and the class is marked Serializable.
 */
package com.renlevex.oneshop.models.events;

import com.renlevex.oneshop.listings.cards.app.AppCard;

import java.io.Serializable;

public class AppCardClickEvent implements Serializable {

    private int position;
    /**
     * Serializing this event also serializes the AppCard, which must itself be serializable.
     */
    private AppCard appCardClicked;

    public AppCardClickEvent(int position, AppCard appCardClicked) {
        this.position = position;
        this.appCardClicked = appCardClicked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AppCard getAppCardClicked() {
        return appCardClicked;
    }

    public void setAppCardClicked(AppCard appCardClicked) {
        this.appCardClicked = appCardClicked;
    }
}
