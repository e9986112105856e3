/*
 * One order, shown through card_order and an OrderHolder. Gson maps the vendor icon, title,
 * subtitle, amount, primary colour string, a nested OrderButton and a list of OrderedItem entries
 * from JSON. The getters return the stored values themselves. getOrderedItems returns the live
 * list, so changes made through it change the card.
 */
package com.renlevex.oneshop.listings.cards.order;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.OrderHolder;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OrderCard extends Card {

    @SerializedName("vendorIcon")
    private String vendorIcon;

    /**
     * Holds the nested "button" object. It stays null when the JSON has no such key, so getButton
     * can return null.
     */
    @SerializedName("button")
    private OrderButton button;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    /**
     * Starts as an empty string, so getAmount returns "" instead of null when nothing has set it.
     */
    @SerializedName("amount")
    private String amount = "";

    /**
     * Kept as a raw string. Unlike OrderButton's colours, it is not parsed here, so callers must
     * convert it themselves.
     */
    @SerializedName("primaryColor")
    private String primaryColor;

    /**
     * Starts as an empty list, so callers can loop over getOrderedItems when nothing has filled
     * it.
     */
    @SerializedName("orderedItems")
    private List<OrderedItem> orderedItems = new ArrayList<>();

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_order, parent, false);

        return new OrderHolder(view);
    }

    public String getVendorIcon() {
        return vendorIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAmount() {
        return amount;
    }

    public OrderButton getButton() {
        return button;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public List<OrderedItem> getOrderedItems() {
        return orderedItems;
    }
}
