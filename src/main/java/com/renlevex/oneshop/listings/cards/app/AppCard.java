/*
 * Base model for an app tile in the listings, filled by Gson from JSON keys such as appId, title,
 * iconUrl and style. Subclasses decide what launch does. This class holds the shared display and
 * offer fields, a local favourite flag, and a static factory that inflates the app card layout
 * into an AppHolder. toString turns the whole object back into JSON, which WebApp uses to hand
 * itself to another screen.
 */
package com.renlevex.oneshop.listings.cards.app;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.AppHolder;
import com.renlevex.oneshop.util.Logger;

import java.io.Serializable;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public abstract class AppCard extends Card implements Serializable {

    private static final String TAG = AppCard.class.getCanonicalName();


    @SerializedName("appId")
    private int appId;


    @SerializedName("title")
    private String title;


    @SerializedName("iconUrl")
    private String iconUrl;


    @SerializedName("offText")
    private String offText;


    /**
     * The field initializer supplies "big" when the JSON omits the key, provided the object is
     * built through a no-argument constructor.
     */
    @SerializedName("style")
    private String style = "big";


    /**
     * Defaults to true by the same rule when the JSON has no showOffersDialog key.
     */
    @SerializedName("showOffersDialog")
    private boolean showOfferDialog = true;


    @SerializedName("appOfferUrl")
    private String appOfferUrl;


    /**
     * Has no SerializedName, yet Gson still reads and writes it under its field name because it is
     * not transient.
     */
    private boolean isFavourite;


    public AppCard() {

    }


    /**
     * Each subclass decides what opening the tile means.
     */
    public abstract void launch(Context context);


    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOffText() {
        return offText;
    }

    public void setOffText(String offText) {
        this.offText = offText;
    }

    @Override
    public String toString() {
        // Gson serializes by the runtime class, so a WebApp's url and colors are included along
        // with these fields.
        return new Gson().toJson(this);
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }


    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getAppOfferUrl() {
        return appOfferUrl;
    }

    public void setAppOfferUrl(String appOfferUrl) {
        this.appOfferUrl = appOfferUrl;
    }

    public boolean isShowOfferDialog() {
        return showOfferDialog;
    }

    public void setShowOfferDialog(boolean showOfferDialog) {
        this.showOfferDialog = showOfferDialog;
    }

    /**
     * Kept from code shrinking; inflates the standard app card layout without attaching it to
     * parent.
     */
    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        Logger.log(TAG, "onCreateViewHolder: ");
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_app_new, parent, false);
        return new AppHolder(mainView);
    }

}
