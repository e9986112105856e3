package com.renlevex.oneshop.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.renlevex.oneshop.managers.OfferActionHandler;
import com.renlevex.oneshop.models.Action;

/**
 * A home-screen widget whose list is filled by a RemoteViewsService. A tap on a row comes back to
 * this provider as a broadcast carrying the row's EXTRA_ACTION and EXTRA_ACTION_DATA, which run
 * through OfferActionHandler.
 */
public abstract class OneWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_ROW_CLICK = "com.renlevex.oneshop.widget.ROW_CLICK";
    public static final String EXTRA_ACTION = "com.renlevex.oneshop.widget.EXTRA_ACTION";
    public static final String EXTRA_ACTION_DATA = "com.renlevex.oneshop.widget.EXTRA_ACTION_DATA";

    protected abstract int getLayout();

    protected abstract int getCollectionId();

    protected abstract Class<?> getServiceClass();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent service = new Intent(context, getServiceClass());
            service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The data makes each widget's intent distinct, so each gets its own factory.
            service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));

            Intent click = new Intent(context, getClass());
            click.setAction(ACTION_ROW_CLICK);
            PendingIntent template = PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(), getLayout());
            views.setRemoteAdapter(getCollectionId(), service);
            views.setPendingIntentTemplate(getCollectionId(), template);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ROW_CLICK.equals(intent.getAction())) {
            OfferActionHandler.dispatchAction(context,
                    new Action(intent.getStringExtra(EXTRA_ACTION), intent.getStringExtra(EXTRA_ACTION_DATA)));
        } else {
            super.onReceive(context, intent);
        }
    }
}
