/*
 * Heading card whose text, size, colour and fade flag can come from JSON or from the one-argument
 * constructor. The fields start at size 18, colour "#000000" and no fade. getColor turns the
 * stored colour string into an int for TitleHolder.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.TitleHolder;
import com.renlevex.oneshop.util.ColorUtils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class TitleCard extends Card {

    @SerializedName("textSize")
    private float textSize = 18;
    @SerializedName("textColor")
    private String textColor = "#000000";
    @SerializedName("shouldFade")
    private Boolean shouldFade = false;
    @SerializedName("text")
    private String text;

    /**
     * Gson builds the card through this no-argument constructor, so the field defaults above
     * remain whenever a key is missing from the JSON.
     */
    TitleCard() {
    }

    public TitleCard(String text) {
        this.text = text;
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_title_text, parent, false);
        return new TitleHolder(view);
    }

    /**
     * shouldFade is a boxed Boolean. A JSON null or setShouldFade(null) stores null, and a caller
     * that unboxes the value will then throw.
     */
    public Boolean getShouldFade() {
        return shouldFade;
    }

    public void setShouldFade(Boolean shouldFade) {
        this.shouldFade = shouldFade;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * This passes the string to ColorUtils on every call instead of caching the int, so each read
     * parses the colour again.
     */
    public int getColor() {
        return ColorUtils.parseColor(textColor);
    }
}
