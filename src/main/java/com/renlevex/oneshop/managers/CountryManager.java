/*
 * Supplies country data as Card lists, from a bundled raw resource or from the countries endpoint,
 * and shows a country picker dialog. preloadCountries fills the static countries list from the
 * network and stores the flag icon and name of the user's country in preferences; once that list
 * is non-empty, getCountries and getCountryName use it instead of the resource. fetchCountries
 * requests the same endpoint behind a progress dialog and passes the parsed cards to
 * showCountryDialog. Entries from both sources are CountryCard objects, which getCountryName
 * relies on when it casts them.
 */
package com.renlevex.oneshop.managers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.CountryCard;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.network.ConnectionDetector;
import com.renlevex.oneshop.util.AppUtils;
import com.renlevex.oneshop.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryManager {
    private static final String countryTag = CountryManager.class.getCanonicalName();
    /**
     * Filled only by preloadCountries; getCountries never stores its resource-built list here, so
     * until a preload succeeds each call parses the resource again.
     */
    private static List<Card> countries = new ArrayList<>();

    /**
     * Scans getCountries for a card whose ISO3 code equals iso ignoring case, so "ind" matches
     * "IND", and returns that card's name; returns an empty string when none matches. iso must not
     * be null.
     */
    public static String getCountryName(String iso) {
        for (Card card : getCountries()) {
            CountryCard cc = (CountryCard) card;
            if(iso.equalsIgnoreCase(cc.getIso3Code())) {
                return cc.getName();
            }
        }

        return "";
    }

    public static List<Card> getCountries() {
        if(!countries.isEmpty()) {
            return countries;
        }

        String countriesJson = AppUtils.readRawResource(R.raw.countries);

        // An empty resource yields a fresh empty list rather than an error.
        if(countriesJson.isEmpty()) {
            return new ArrayList<>();
        }

        // The resource is parsed as a flat JSON object, each key becoming the card's ISO code and
        // each value its name.
        HashMap<String, String> countriesRaw = new Gson().fromJson(
                countriesJson, new TypeToken<HashMap<String, String>>() {
                }.getType()
        );

        List<CountryCard> countryCards = new ArrayList<>();
        for (String isoCode : countriesRaw.keySet()) {
            String name = countriesRaw.get(isoCode);
            countryCards.add(new CountryCard(isoCode, name));
        }

        // HashMap key order is unspecified, so the cards are sorted by lowercased name: plain
        // compareTo would put "Zambia" before "albania" because uppercase letters sort first,
        // while this comparator puts "albania" first. A null card or null name compares as equal
        // to anything.
        Collections.sort(countryCards, new Comparator<CountryCard>() {
            public int compare(CountryCard obj1, CountryCard obj2) {
                if(obj1 == null || obj2 == null || obj1.getName() == null || obj2.getName() == null) {
                    return 0;
                }
                return obj1.getName().toLowerCase().compareTo(obj2.getName().toLowerCase());
            }
        });

        // Copied into a List<Card> because Java generics do not let a List<CountryCard> be
        // returned as a List<Card>.
        List<Card> cardsToDisplay = new ArrayList<>();
        for(Card card : countryCards) {
            cardsToDisplay.add(card);
        }

        return cardsToDisplay;
    }

    public void fetchCountries(final Context context) {
        if(!new ConnectionDetector(context).isConnectedToInternet()) {
            Toast.makeText(context, "Looks like you are not connected to Internet", Toast.LENGTH_SHORT).show();
            return ;
        }

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        new ApiClient(context).requestWithCallback(AppEndpoints.countriesUrl, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                try {
                    JSONObject responseObj = new JSONObject(response);
                    JSONArray resultsArr = responseObj.getJSONArray("results");
                    Type type = new TypeToken<ArrayList<CountryCard>>(){}.getType();
                    ArrayList<Card> list = new Gson().fromJson(resultsArr.toString(), type);
                    showCountryDialog(context, list);

                } catch (JSONException e) {
                    // Parse errors are routed here so the spinner is cancelled and the failure
                    // toast is shown.
                    onFailure(e.toString());
                    Logger.log(countryTag, e.toString());
                }
            }

            @Override
            public void onFailure(String err) {
                if(progressDialog != null  && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                // Shown both for request failures and for a response without a "results" array.
                Toast.makeText(context, "Couldn't fetch countries! Please check internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike preloadContacts, this has no emptiness check, so each successful call appends another
     * full copy of the results to countries.
     */
    public static void preloadCountries(final Context context) {
        new ApiClient(context).requestWithCallback(AppEndpoints.countriesUrl, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A stored "iso3" preference wins; the device country code from AppUtils is
                    // used only when none is stored.
                    String iso3 = new SharedPreference().getString(context, "iso3", null);

                    if(iso3 == null) {
                        iso3 = AppUtils.getCountryCode();
                    }

                    JSONObject responseObj = new JSONObject(response);
                    JSONArray resultsArr = responseObj.getJSONArray("results");
                    Type type = new TypeToken<ArrayList<CountryCard>>(){}.getType();
                    ArrayList<CountryCard> list = new Gson().fromJson(resultsArr.toString(), type);
                    countries.addAll(list);

                    // Only the first card whose ISO3 code matches, ignoring case, has its flag
                    // icon and name saved; with no match nothing is saved and earlier values stay.
                    for (Card card : countries) {
                        CountryCard countryCard = (CountryCard) card;
                        if(countryCard.getIso3Code().equalsIgnoreCase(iso3)) {
                            new SharedPreference().save(context, "flagIcon", countryCard.getFlagIcon(), true);
                            new SharedPreference().save(context, "country", countryCard.getName(), true);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    onFailure(e.toString());
                    Logger.log(countryTag, e.toString());
                }
            }

            @Override
            public void onFailure(String err) {}
        });
    }

    private void showCountryDialog(Context context, ArrayList<Card> cards) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // context must be an Activity; the inflated layout holds the RecyclerView rv.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_recycler_view, null);
        builder.setView(view);

        CardAdapter adapter = new CardAdapter(cards);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();

        // Created before the loop so each CountryCard gets the same dialog that is shown; any
        // exception from show is swallowed.
        final AlertDialog dialog = builder.create();
        for (Card card : cards) {
            if(card instanceof CountryCard) {
                ((CountryCard) card).setDialog(dialog);
            }
        }

        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
}
