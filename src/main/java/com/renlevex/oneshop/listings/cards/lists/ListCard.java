/*
 * Base class for cards that contain other cards and show them in a nested list. Subclasses choose
 * the arrangement through createLayoutManager. The static onCreateViewHolder inflates card_list
 * and wraps the view in a ListHolder for any subclass. Gson fills the gradient type and the search
 * and favourites flags from JSON, and code can also set them through the setters.
 */
package com.renlevex.oneshop.listings.cards.lists;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ListHolder;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public abstract class ListCard extends Card {

    /**
     * setSecondaryItems stores the caller's list object itself, so the caller's later changes show
     * here. Passing null makes getSecondaryItems return null.
     */
    private ArrayList<Card> secondaryItems = new ArrayList<>();
    /**
     * Starts empty, so getItemCount returns 0 when no cards have been added.
     */
    private ArrayList<Card> items = new ArrayList<>();

    @SerializedName("gradientBackgroundType")
    int gradientBackgroundType;

    /**
     * Copies the given cards instead of keeping the caller's list.
     */
    public ListCard(ArrayList<Card> items) {
        this.items.addAll(items);
    }

    public ListCard() {
        super();
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        // Passing the parent with attachToRoot false gives the view layout params of the parent's
        // type but leaves it unattached. The RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_list, parent, false);

        return new ListHolder(view);
    }

    @SerializedName("includeInSearch")
    boolean includeInSearch;

    @SerializedName("includeInFavourites")
    boolean includeInFavourites;

    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    /**
     * Returns the live list, not a copy, so changes made through it change this card.
     */
    public ArrayList<Card> getItems() {
        return items;
    }

    public void addItem(Card card) {
        items.add(card);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getGradientBackgroundType() {
        return gradientBackgroundType;
    }

    public void setGradientBackgroundType(int gradientBackgroundType) {
        this.gradientBackgroundType = gradientBackgroundType;
    }

    /**
     * items can be null if the field initialiser never ran or the field was overwritten, so the
     * list is recreated before appending. A null argument throws from addAll in both branches.
     */
    public void addItems(ArrayList<Card> items) {
        if(this.items != null)
            this.items.addAll(items);
        else {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
    }

    /**
     * Empties the existing list and keeps the same object, so a list obtained earlier from
     * getItems now reads as empty.
     */
    public void clearItems() {
        this.items.clear();
    }

    public boolean isIncludeInSearch() {
        return includeInSearch;
    }

    public void setIncludeInSearch(boolean includeInSearch) {
        this.includeInSearch = includeInSearch;
    }

    public boolean isIncludeInFavourites() {
        return includeInFavourites;
    }

    public void setIncludeInFavourites(boolean includeInFavourites) {
        this.includeInFavourites = includeInFavourites;
    }

    public ArrayList<Card> getSecondaryItems() {
        return secondaryItems;
    }

    public void setSecondaryItems(ArrayList<Card> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }
}
