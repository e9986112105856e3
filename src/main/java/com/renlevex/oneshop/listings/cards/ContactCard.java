/*
 * Holds vendor, icon, email and number strings, filled by Gson from JSON keys of the same names
 * and exposed through getters only. It also keeps a dialog reference that callers set. The static
 * factory inflates the contact layout into a ContactHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.ContactHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@SuppressWarnings("unused")
public class ContactCard extends Card {

    @SerializedName("vendor")
    String vendor;
    @SerializedName("icon")
    String icon;
    @SerializedName("email")
    String email;
    @SerializedName("number")
    String number;
    /**
     * Marked transient, so Gson neither reads nor writes it. It stays null until setDialog is
     * called.
     */
    private transient AlertDialog dialog = null;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_contact, parent, false);

        return new ContactHolder(layoutView);
    }

    public String getIcon() {
        return icon;
    }

    public String getVendor() {
        return vendor;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Replaces any earlier dialog reference without closing the old dialog.
     */
    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
