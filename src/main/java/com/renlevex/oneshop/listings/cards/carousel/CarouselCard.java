/*
 * Card holding a list of carousel items read from the "items" key, with a static factory that
 * inflates the carousel layout into a CarouselHolder.
 */
package com.renlevex.oneshop.listings.cards.carousel;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.CarouselHolder;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CarouselCard extends Card {

    /**
     * Starts as an empty list, so a card whose JSON lacks the key has no items instead of null.
     */
    @SerializedName("items")
    ArrayList<CarouselItem> items = new ArrayList<>();

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_carousel, parent, false);
        return new CarouselHolder(mainView);
    }

    /**
     * Returns the live list, so changes made through it affect this card.
     */
    public ArrayList<CarouselItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<CarouselItem> items) {
        this.items = items;
    }
}
