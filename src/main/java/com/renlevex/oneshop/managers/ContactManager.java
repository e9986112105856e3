/*
 * Fetches a contact list from the contacts endpoint and either shows it in a dialog or keeps it in
 * a shared static list for name lookups. fetchContacts checks connectivity, shows a progress
 * dialog, requests the endpoint and, on success, parses the "results" array into ContactCard
 * objects and hands them to showContactDialog. preloadContacts makes the same request without any
 * UI and appends the parsed cards to contacts, which findContactByName then scans.
 * findContactByName only sees cards once a preload response has arrived.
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
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.ContactCard;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.network.ConnectionDetector;
import com.renlevex.oneshop.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactManager {
    private static final String contactTag = ContactManager.class.getCanonicalName();
    /**
     * Shared by every caller and filled only by preloadContacts; nothing here clears it.
     */
    public static List<ContactCard> contacts = new ArrayList<>();

    public void fetchContacts(final Context context) {
        // Without a connection only a toast is shown, and no request or progress dialog is
        // created.
        if(!new ConnectionDetector(context).isConnectedToInternet()) {
            Toast.makeText(context, "Looks like you are not connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        new ApiClient(context).requestWithCallback(AppEndpoints.contactsUrl, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // Cancelled before parsing so the spinner goes away whether parsing succeeds or
                // fails.
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                try {
                    JSONObject responseObj = new JSONObject(response);
                    // The response must be a JSON object with a "results" array; a missing key or
                    // a non-object body throws JSONException and reaches onFailure, which only
                    // cancels the progress dialog, so no contact dialog appears.
                    JSONArray resultsArr = responseObj.getJSONArray("results");
                    Type type = new TypeToken<ArrayList<ContactCard>>(){}.getType();
                    // Gson builds ContactCard objects, and the list is typed as Card so it can go
                    // straight to the card adapter.
                    ArrayList<Card> list = new Gson().fromJson(resultsArr.toString(), type);
                    showContactDialog(context, list);

                } catch (JSONException e) {
                    onFailure(e.toString());
                    Logger.log(contactTag, e.toString());
                }
            }

            @Override
            public void onFailure(String err) {
                if(progressDialog != null  && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }

    public static void preloadContacts(Context context) {
        // The emptiness check happens at call time, so calls made before the first response
        // arrives each send a request and each append their results.
        if(contacts.size() <= 0) {
            new ApiClient(context).requestWithCallback(AppEndpoints.contactsUrl, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        JSONArray resultsArr = responseObj.getJSONArray("results");
                        Type type = new TypeToken<ArrayList<ContactCard>>() {
                        }.getType();
                        ArrayList<ContactCard> list = new Gson().fromJson(resultsArr.toString(), type);
                        contacts.addAll(list);
                    } catch (JSONException e) {
                        onFailure(e.toString());
                        Logger.log(contactTag, e.toString());
                    }
                }

                @Override
                public void onFailure(String err) {
                }
            });
        }
    }

    /**
     * Returns the first contact whose vendor equals name ignoring case, so "acme" matches vendor
     * "ACME"; returns null when nothing matches or no preload has finished yet.
     */
    public static ContactCard findContactByName(String name) {
        for (ContactCard contact : contacts) {
            if(contact.getVendor().equalsIgnoreCase(name)) {
                return contact;
            }
        }

        return null;
    }

    private void showContactDialog(Context context, List<Card> cards) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // context must be an Activity, since its layout inflater is used; the inflated view holds
        // the RecyclerView rvContact.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_contact_dialog, null);
        builder.setView(view);

        CardAdapter adapter = new CardAdapter(cards);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvContact);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();

        // Created before the loop so every ContactCard receives the same dialog instance that is
        // shown below.
        final AlertDialog dialog = builder.create();
        for (Card card : cards) {
            if(card instanceof ContactCard) {
                ((ContactCard) card).setDialog(dialog);
            }
        }

        // Any exception from show is swallowed, and the dialog then simply does not appear.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
}
