/*
 * Supplies rows for a widget list, each row holding two app icons. The app list is read once in
 * onCreate from the "data" array of a bundled raw JSON resource. getViewAt picks the pair for a
 * row, downloads both icons synchronously through Glide, and gives each icon a fill-in intent that
 * carries an "open-url" action and the app's url for OneWidgetProvider. The row count is half the
 * array length.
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

class AppWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    /**
     * Read from the launching intent; none of the methods here read it.
     */
    private int widgetId;
    /**
     * A scratch index that getViewAt sets afresh on each call, so a value left over from an
     * earlier call has no effect.
     */
    private int cursor = 0;

    /**
     * Null until onCreate succeeds, and both getCount and getViewAt read it.
     */
    private JSONArray apps;

    public AppWidgetFactory(Context context, Intent intent) {
        this.context = context;

        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        try {
            // A parse error is only logged, which leaves apps null.
            apps = new JSONObject(AppUtils.readRawResource(R.raw.test_apps)).getJSONArray("data");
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
        // Integer division: 7 apps give 3 rows, and the seventh app is never shown.
        return apps.length() / 2;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = null;
        try {
            // Row n shows the apps 2n and 2n + 1, whatever order the host asks for the rows in.
            cursor = position * 2;
            // Within getCount rows the index stays below the length, so these wraps act only on
            // larger positions; with 6 apps, position 3 gives 6, which wraps to 0.
            if(cursor >= apps.length()) {
                cursor = cursor % apps.length();
            }

            JSONObject app = apps.getJSONObject(cursor);
            cursor++;

            if(cursor >= apps.length()) {
                cursor = cursor % apps.length();
            }

            JSONObject app2 = apps.getJSONObject(cursor);
            cursor++;

            row = new RemoteViews(context.getPackageName(), R.layout.item_widget_app);
            // get() blocks until the 250 by 250 bitmap is ready, which is allowed because
            // getViewAt may do long-running work.
            Bitmap bitmap = Glide.with(context).load(app.getString("iconUrl"))
                    .asBitmap().into(250, 250).get();
            Bitmap bitmap2 = Glide.with(context).load(app2.getString("iconUrl"))
                    .asBitmap().into(250, 250).get();

            row.setImageViewBitmap(R.id.ivWidApp1, bitmap);
            row.setImageViewBitmap(R.id.ivWidApp2, bitmap2);

            Bundle extras = new Bundle();
            extras.putString(OneWidgetProvider.EXTRA_ACTION, "open-url");
            extras.putString(OneWidgetProvider.EXTRA_ACTION_DATA, app.getString("url"));

            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // The fill-in extras merge into the pending-intent template that the widget provider
            // set on the collection view.
            row.setOnClickFillInIntent(R.id.ivWidApp1, fillInIntent);

            Bundle extras2 = new Bundle();
            extras2.putString(OneWidgetProvider.EXTRA_ACTION, "open-url");
            extras2.putString(OneWidgetProvider.EXTRA_ACTION_DATA, app2.getString("url"));

            Intent fillInIntent2 = new Intent();
            fillInIntent2.putExtras(extras2);
            row.setOnClickFillInIntent(R.id.ivWidApp2, fillInIntent2);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Null only when a JSON read fails before the row is built; a failed download returns a
        // row with missing icons or taps.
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
        // The position doubles as the id that hasStableIds declares stable, which holds because
        // the list is not reloaded after onCreate.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
