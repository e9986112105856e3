/*
 * Keeps the user's favourite apps as a JSON array in preferences under "favourite_list" and
 * mirrors it in memory. The constructor parses the stored home layout, collects the apps of list
 * cards flagged for favourites into items, then loads the stored favourites. addFavourite copies a
 * matching item into the web-app card JSON shape, while removeFavourite and isFavourite parse
 * stored entries back through CardParser to compare app ids. Each add, remove or clear writes to
 * storage and then reloads, and toListCardJson wraps the favourites as a three-column grid list
 * card.
 */
package com.renlevex.oneshop.managers;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.exceptions.UnknownCardTypeException;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.app.AppCard;
import com.renlevex.oneshop.listings.cards.app.WebApp;
import com.renlevex.oneshop.listings.cards.lists.ListCard;
import com.renlevex.oneshop.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouritesManager {
    private Context context;
    private SharedPreference prefs;
    /**
     * Stored card JSON objects, each with a "cardType" and a "data" object; replaced as a whole by
     * every loadFavourites call.
     */
    private ArrayList<JsonObject> favourites;
    private String homeJson;
    /**
     * Candidate apps from the home layout; buildFavouriteJson casts each entry to WebApp.
     */
    private List<Card> items = new ArrayList<>();

    public FavouritesManager(Context context) {
        prefs = new SharedPreference();

        this.context = context;
        this.homeJson = new SharedPreference().getString(this.context, "home");
        List<Card> cards = new ArrayList<>();

        // If the stored home JSON does not parse as an array, the exception is printed and items
        // stays empty, so addFavourite then finds no app to add.
        try {
            cards.addAll(CardParser.parseCards(new JSONArray(homeJson)));
            for (Card card : cards) {
                if(card instanceof ListCard && ((ListCard) card).isIncludeInFavourites()) {
                    // A grid keeps only its first row in items; secondaryItems holds every app.
                    items.addAll(((ListCard) card).getSecondaryItems().isEmpty() ? ((ListCard) card).getItems() : ((ListCard) card).getSecondaryItems());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadFavourites();
    }

    private void loadFavourites() {
        final TypeToken<ArrayList<JsonObject>> token = new TypeToken<ArrayList<JsonObject>>() {};
        String rawJsonArr = prefs.getString(context, "favourite_list", null);

        // TextUtils.isEmpty treats a missing (null) value and an empty one alike, and both give an
        // empty list.
        if(!TextUtils.isEmpty(rawJsonArr)) {
            favourites = new Gson().fromJson(rawJsonArr, token.getType());
        } else {
            favourites = new ArrayList<>();
        }
    }

    public void addFavourite(AppCard favApp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_name", favApp.getTitle());
        AnalyticsTracker.getInstance().trackEventWithParams("added to favourites", map);

        // There is no duplicate check, so adding the same app twice stores two entries; when no
        // item matches, nothing is added but the unchanged list is still saved.
        JsonObject favJson = buildFavouriteJson(favApp);
        if(favJson != null) {
            favourites.add(favJson);
        }

        prefs.save(context, "favourite_list", new Gson().toJson(favourites));
        loadFavourites();
    }

    /**
     * Returns the card JSON for the first item whose app id matches, shaped as a "web-app"
     * cardType with a "data" object so CardParser can read it back; returns null when no item
     * matches.
     */
    private JsonObject buildFavouriteJson(AppCard favApp) {
        JsonObject obj = null;

        for (Card card : items) {
            if(((WebApp) card).getAppId() == favApp.getAppId()) {
                obj = new JsonObject();
                JsonObject data = new JsonObject();
                obj.addProperty("cardType", "web-app");
                data.addProperty("title", ((WebApp) card).getTitle());
                data.addProperty("iconUrl", ((WebApp) card).getIconUrl());
                data.addProperty("url", ((WebApp) card).getUrl());
                data.addProperty("appId", ((WebApp) card).getAppId());
                data.addProperty("offText", ((WebApp) card).getOffText());
                data.addProperty("appColor", ((WebApp) card).getAppColor());
                data.addProperty("appSecColor", ((WebApp) card).getAppSecColor());
                data.addProperty("appOfferUrl", ((WebApp) card).getAppOfferUrl());
                data.addProperty("showOffersDialog", ((WebApp) card).isShowOfferDialog());
                obj.add("data", data);
                return obj;
            }
        }

        return obj;
    }

    public void removeFavourite(AppCard favApp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_name", favApp.getTitle());
        AnalyticsTracker.getInstance().trackEventWithParams("removed from favourites", map);

        for (JsonObject json : favourites) {

            AppCard obj = null;
            try {
                obj = (AppCard) CardParser.parseCard(new JSONObject(json.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnknownCardTypeException e) {
                e.printStackTrace();
            }

            // The loop stops at the first match, which also keeps the for-each from continuing
            // over a list that was just modified and throwing ConcurrentModificationException; any
            // later duplicate entries remain.
            if(obj.getAppId() == favApp.getAppId()) {
                favourites.remove(json);
                break;
            }
        }

        prefs.save(context, "favourite_list", new Gson().toJson(favourites));
        loadFavourites();
    }

    /**
     * Clears storage, then reloads the in-memory list, which is empty now.
     */
    public void clearFavourites() {
        prefs.delete(context, "favourite_list");
        loadFavourites();
    }

    /**
     * True on the first stored entry whose parsed app id equals favApp's.
     */
    public boolean isFavourite(AppCard favApp) {
        boolean found = false;

        for (JsonObject json : favourites) {

            AppCard obj = null;
            try {
                obj = (AppCard) CardParser.parseCard(new JSONObject(json.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnknownCardTypeException e) {
                e.printStackTrace();
            }

            if(obj.getAppId() == favApp.getAppId()) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Reloads from storage first, so the result reflects what is saved. favourites.toString()
     * joins the Gson objects' JSON texts inside brackets, which JSONArray parses; a JSONException
     * is only printed, and the partly filled object is still returned.
     */
    public JSONObject toListCardJson() {
        JSONObject json = new JSONObject();
        loadFavourites();

        try {
            json.put("cardType", "list");
            json.put("columnCount", 3);
            json.put("listType", "grid");
            json.put("data", new JSONArray(favourites.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
