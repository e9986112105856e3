/*
 * Gives the grid widget its RemoteViews factory: a new GridWidgetFactory for each request, built
 * from the application context and the intent. onCreate only calls the base class.
 */
package com.renlevex.oneshop.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class OneGridWidgetService extends RemoteViewsService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridWidgetFactory(getApplicationContext(), intent);
    }
}
