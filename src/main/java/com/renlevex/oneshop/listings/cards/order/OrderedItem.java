package com.renlevex.oneshop.listings.cards.order;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order: item title, quantity and amount, kept as text as received.
 */
public class OrderedItem {

    @SerializedName("title")
    private String title;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("amount")
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }
}
