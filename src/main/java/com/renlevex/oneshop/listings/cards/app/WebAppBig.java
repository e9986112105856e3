/*
 * Large variant of the web app tile. It inflates the big card layout into the same AppHolder type
 * and adds a background description read from JSON.
 */
package com.renlevex.oneshop.listings.cards.app;

import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.AppHolder;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.views.background.base.BackgroundFactory;
import com.renlevex.oneshop.util.Logger;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebAppBig extends WebApp {

    private static final String TAG = WebAppBig.class.getCanonicalName();

    /**
     * Kept as raw JSON; tiles built from a Tab leave it null.
     */
    @SerializedName("background")
    private JsonObject background;

    WebAppBig() {
    }

    public WebAppBig(Tab tab) {
        super(tab);
    }

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        Logger.log(TAG, "onCreateViewHolder: ");
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_app_big, parent, false);
        return new AppHolder(mainView);
    }

    /**
     * Parses the JSON through BackgroundFactory on every call and returns the drawable built from
     * it.
     */
    public Drawable getDrawable() {
        return BackgroundFactory.parse(background).createDrawable();
    }
}
