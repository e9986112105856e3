/*
 * Displays an order receipt built from a JSON response. showReceipt checks the response, turns its
 * header, result array and optional sticking button into string extras, and starts this activity.
 * onCreate then calls populate, which decodes those extras and colours the toolbar, status bar and
 * text from the header. It also fills a card list parsed from the result array. Back navigation,
 * including the sticking button, goes to HomeActivity instead of the previous screen.
 */
package com.renlevex.oneshop.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.adapter.CardParser;
import com.renlevex.oneshop.listings.cards.RatePlaystoreOrderCompleteCard;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.models.booking.ReceiptHeader;
import com.renlevex.oneshop.models.booking.StickingButtonInfo;
import com.renlevex.oneshop.ui.activities.base.BaseActivity;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.ColorUtils;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptActivity extends BaseActivity {
    private static final String TAG = ReceiptActivity.class.getCanonicalName();

    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.rvResponse)
    public RecyclerView rvList;
    @BindView(R.id.fab_button)
    public FloatingActionButton fabButton;
    @BindView(R.id.toolbar_profile)
    public Toolbar toolbar;
    @BindView(R.id.tvSuccessText)
    public TextView tvSuccessText;
    @BindView(R.id.tvToolbarText)
    public TextView tvToolbarText;
    @BindView(R.id.btStickingButton)
    public Button btStickingButton;

    /**
     * Shared with adapter; populate fills it in place before a single notifyDataSetChanged.
     */
    ArrayList<Card> items = new ArrayList<>();
    CardAdapter adapter = new CardAdapter(items);


    private String receiptJson;
    private StickingButtonInfo stickingButtonInfo;
    private ReceiptHeader header;
    private SharedPreference preference = new SharedPreference();

    /**
     * Returns false when status is not "ok" or parsing fails, and true once the activity has been
     * started. E.g. {"status":"ok","header":{...},"result":[...]} launches the activity, while
     * {"status":"failed"} does not.
     */
    public static Boolean showReceipt(Context context, String callingActivity, String jsonString) {
        boolean retVal = true;
        Intent i = new Intent(context, ReceiptActivity.class);
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString gives an empty string for a missing status, which also fails the "ok"
            // check.
            String responseStatus = json.optString("status");
            if (!responseStatus.equalsIgnoreCase("ok")) retVal = false;
            else {
                ReceiptHeader header = ReceiptHeader.fromJson(json.getJSONObject("header"));

                // getJSONArray and getJSONObject throw on a missing "result" or "header", which
                // ends in the catch with a toast.
                String receiptJson = json.getJSONArray("result").toString();
                if (json.has("stickingButton")) {
                    i.putExtra("stickingButton", json.getJSONObject("stickingButton").toString());
                }
                // The header is re-serialized from the parsed object rather than copied from the
                // response text.
                i.putExtra("header", header.toJsonString());
                i.putExtra("receipt", receiptJson);
                i.putExtra("callingActivity", callingActivity);
                context.startActivity(i);
            }

        } catch (JSONException e) {
            Toast.makeText(context, "Dont worry! If order fails your money will be credited back soon", Toast.LENGTH_LONG).show();
            retVal = false;
            Logger.e(TAG, e.toString());
        }

        return retVal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);

        ButterKnife.bind(this);

        populate();

        HashMap<String, String> params = new HashMap<>();
        AnalyticsTracker.getInstance().trackEventWithParams("Order Receipt Opened", params);
    }

    private void populate() {
        Bundle extras = getIntent().getExtras();
        header = ReceiptHeader.fromJson(extras.getString("header"));

        String jsonString = extras.getString("receipt");
        this.receiptJson = jsonString;

        // Without a receipt extra the activity closes and skips all binding.
        if (jsonString == null) {
            finish();
        } else {
            bindHeader(header);
            // The sticking button keeps its layout visibility unless this extra exists and parses
            // to a non-null value.
            if (extras.containsKey("stickingButton")) {
                StickingButtonInfo info = StickingButtonInfo.fromJson(extras.getString("stickingButton"));
                bindStickingButton(info);
            }
            // The toolbar text is the callingActivity string passed to showReceipt.
            if (extras.containsKey("callingActivity"))
                tvToolbarText.setText(extras.getString("callingActivity"));

            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            items.clear();
            try {
                // If the array fails to parse, the rating card is not added either, and the
                // adapter is notified with an empty list.
                items.addAll(CardParser.parse(new JSONArray(jsonString)));
                items.add(new RatePlaystoreOrderCompleteCard());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void bindHeader(ReceiptHeader header) {
        tvSuccessText.setText(header.getTitle());
        // Colour strings from the header go through ColorUtils.parseColor. The parsed status
        // colour then tints the app bar, toolbar and status bar alike.
        tvSuccessText.setTextColor(ColorUtils.parseColor(header.getTextColor()));
        applyStatusColor(header.getStatusColor());
        setFabSource(header.getFabSource());
    }

    private void bindStickingButton(StickingButtonInfo info) {
        if (info != null) {
            btStickingButton.setVisibility(View.VISIBLE);
            stickingButtonInfo = info;

            btStickingButton.setBackgroundColor(ColorUtils.parseColor(info.getBackgroundColor()));
            btStickingButton.setText(info.getText());
            btStickingButton.setTextColor(ColorUtils.parseColor(info.getTextColor()));
        }
    }

    private void applyStatusColor(String statusColor) {
        int color = ColorUtils.parseColor(statusColor);
        appBar.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);
        try {
            // setStatusBarColor needs API 21 (Lollipop), so older devices keep their default. Any
            // exception here is ignored, so colouring never stops the screen from opening.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(color);
            }
        } catch (Exception ignored) {
        }

    }

    public void setFabSource(String fabSource) {
        Logger.d("rowan", "setFabSource: " + fabSource);
        ImageLoader loader = new ImageLoader();
        loader.loadImage(this, fabSource, fabButton);
    }

    /**
     * Gives the sticking button exactly the same behaviour as back.
     */
    public void onStickingButtonPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomeActivity.class);
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, which
        // removes this receipt. super is not called, so back does not simply finish this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
