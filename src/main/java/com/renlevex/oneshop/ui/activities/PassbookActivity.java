/*
 * Shows a list of cards fetched from the earning history endpoint. A ProgressCard fills the list
 * until ApiClient calls back. onSuccess replaces it with cards parsed from the response's "data"
 * array, while a parse failure or an error response shows a toast and closes the screen. The items
 * list is shared with CardAdapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.renlevex.oneshop.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.ProgressCard;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassbookActivity extends BaseActivity {

    private static final String TAG = PassbookActivity.class.getSimpleName();
    /**
     * The adapter is built over this same list, so items must be changed in place and never
     * reassigned.
     */
    ArrayList<Card> items = new ArrayList<>();
    CardAdapter adapter = new CardAdapter(items);
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);
        ButterKnife.bind(this);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Placeholder shown while the request is in flight; either callback clears it.
        items.add(new ProgressCard());
        adapter.notifyDataSetChanged();

        ApiClient apiClient = new ApiClient(this);
        apiClient.requestWithCallback(AppEndpoints.earningHistoryUrl, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    // Expects a JSON object whose "data" key holds an array, e.g. {"data":[...]}.
                    // A missing key or a body that is not JSON throws and falls through to
                    // onError.
                    JSONArray data = new JSONObject(body).getJSONArray("data");
                    items.clear();
                    items.addAll(CardParser.parse(data));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Logger.e(TAG, e.toString());
                    // Routes parse failures through the same path as request errors, so the user
                    // sees one message and the activity finishes.
                    onError("");
                }

            }

            @Override
            public void onError(String body) {
                // The list is cleared but the adapter is not notified before finish() closes the
                // screen.
                items.clear();
                Toast.makeText(getBaseContext(), "Some Problem Occured! Try again in sometime", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

}
