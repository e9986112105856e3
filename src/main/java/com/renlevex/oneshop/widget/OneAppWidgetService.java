/*
 * Gives the two-icon app widget its RemoteViews factory: a new AppWidgetFactory for each request,
 * built from the application context and the widget's intent.
 */
package com.renlevex.oneshop.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class OneAppWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AppWidgetFactory(getApplicationContext(), intent);
    }

}
