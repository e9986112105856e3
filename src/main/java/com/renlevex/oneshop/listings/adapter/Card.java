/*
 * Base of every list card: its view type is its class's CardTypeRegistry index, and toString
 * prints it as Gson JSON.
 */
package com.renlevex.oneshop.listings.adapter;

import com.google.gson.Gson;

public abstract class Card {

    public int getItemType() {
        return CardTypeRegistry.getOrCreate(this.getClass()).index;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
