/*
 * Supplies rows for an offers widget list, one row per entry in the "data" array of a bundled raw
 * JSON resource parsed in onCreate. Only offers whose "type" is 2 are drawn. Their nested "data"
 * object supplies the action, the action data and the image url, which become a fill-in intent on
 * the image and a bitmap downloaded synchronously through Glide.
 */
package com.renlevex.oneshop.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.util.AppUtils;

import java.util.concurrent.ExecutionException;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfferWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    /**
     * Read from the launching intent; none of the methods here read it.
     */
    private int widgetId;
    /**
     * Null until onCreate parses the resource.
     */
    private JSONArray offers;

    public OfferWidgetFactory(Context context, Intent intent) {
        this.context = context;

        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        try {
            // A parse error is only logged, which leaves offers null.
            offers = new JSONObject(AppUtils.readRawResource(R.raw.test_offers)).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return offers.length();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Every item gets a row; an offer that cannot be shown leaves it empty rather than
        // loading forever.
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_offer);
        try {
            JSONObject offer = offers.getJSONObject(position);

            // The action name comes from the offer data rather than a fixed "open-url". For
            // example, an offer of type 1 falls through the switch and returns the blank layout.
            switch (offer.getInt("type")) {
                case 2: // image card
                    JSONObject imageCardData = offer.getJSONObject("data");

                    Bundle extras = new Bundle();
                    extras.putString(OneWidgetProvider.EXTRA_ACTION, imageCardData.getString("action"));
                    extras.putString(OneWidgetProvider.EXTRA_ACTION_DATA, imageCardData.getString("actionData"));

                    Intent fillInIntent = new Intent();
                    fillInIntent.putExtras(extras);
                    row.setOnClickFillInIntent(R.id.ivWidOffer, fillInIntent);

                    // The image comes last, so a failed download leaves the tap in place.
                    Bitmap bitmap = Glide.with(context).load(imageCardData.getString("imgUrl"))
                            .asBitmap().into(250, 250).get();
                    row.setImageViewBitmap(R.id.ivWidOffer, bitmap);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null asks the host for its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id; offers are not reloaded after onCreate.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
