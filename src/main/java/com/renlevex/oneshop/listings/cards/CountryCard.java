/*
 * Country entry with a name, an ISO3 code and a flag icon, which come from JSON or, for name and
 * code, from the constructor. It also keeps a dialog reference so the card can close that dialog.
 * setDialog must be called before dismiss, or dismiss does nothing.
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
import com.renlevex.oneshop.listings.holders.CountryHolder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CountryCard extends Card {

    @SerializedName("name")
    String name;
    @SerializedName("iso3")
    String iso3Code;
    @SerializedName("flagIcon")
    String flagIcon;
    /**
     * Marked transient, so Gson skips it. It is null until setDialog runs.
     */
    private transient AlertDialog dialog = null;

    /**
     * The first argument is the ISO3 code and the second is the name. This constructor leaves
     * flagIcon null.
     */
    public CountryCard(String iso, String name) {
        this.iso3Code = iso;
        this.name = name;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View layoutView = inflater.inflate(R.layout.card_country, parent, false);

        return new CountryHolder(layoutView);
    }

    public String getIso3Code() {
        return iso3Code;
    }

    public String getName() {
        return name;
    }

    public void dismiss() { //to dismiss the dialog
        // Does nothing when no dialog was set or the dialog is already hidden. Calling cancel on a
        // showing dialog runs its cancel listener and then dismisses it.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public String getFlagIcon() {
        return flagIcon;
    }
}
