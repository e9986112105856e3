/*
 * Supplies cells for a widget grid, one per app in a bundled raw JSON list. Each cell gets the
 * app's title, an icon downloaded synchronously through Glide, and a fill-in intent with the
 * "open-url" action and the app's url. The list is parsed in the constructor, not in onCreate, so
 * it is ready as soon as the service creates the factory.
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

class GridWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    /**
     * Read from the launching intent; none of the methods here read it.
     */
    private int widgetId;
    private JSONArray items;

    public GridWidgetFactory(Context context, Intent intent) {
        this.context = context;

        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        try {
            // A parse error is only logged, which leaves items null.
            items = new JSONObject(AppUtils.readRawResource(R.raw.test_apps)).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // One cell for each entry in the "data" array.
        return items.length();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Stays null when reading the entry fails.
        JSONObject item = null;
        try {
            item = items.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built before any lookup, so each position returns a view.
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_grid);

        Bitmap bitmap;
        try {
            row.setTextViewText(R.id.tvGridAppName, item.getString("title"));

            Bundle extras = new Bundle();
            extras.putString(OneWidgetProvider.EXTRA_ACTION, "open-url");
            extras.putString(OneWidgetProvider.EXTRA_ACTION_DATA, item.getString("url"));

            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // The tap target is the icon view, not the title.
            row.setOnClickFillInIntent(R.id.ivGridApp, fillInIntent);

            // The icon comes last, so a failed download leaves the title and the tap in place.
            bitmap = Glide.with(context).load(item.getString("iconUrl"))
                    .asBitmap().into(250, 250).get();
            row.setImageViewBitmap(R.id.ivGridApp, bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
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
        // The position doubles as the stable id; the list never changes after construction.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
