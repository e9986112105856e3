/*
 * Read-only record of one earning entry: title, description, icon, amount, time and status
 * strings, taken from JSON keys of matching names ("desc" for the description). The class sets
 * none of them itself, having no constructor or setters. The static factory inflates the earning
 * layout into an EarningHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.EarningHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EarningCard extends Card {

    @SerializedName("title")
    String title;
    @SerializedName("desc")
    String desc;
    @SerializedName("icon")
    String icon;
    @SerializedName("amount")
    String amount;
    @SerializedName("time")
    String time;
    @SerializedName("status")
    String status;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_earning, parent, false);

        return new EarningHolder(layoutView);
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
