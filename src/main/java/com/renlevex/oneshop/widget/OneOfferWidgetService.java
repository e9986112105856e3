/*
 * Gives the offers widget its RemoteViews factory: a new OfferWidgetFactory for each request,
 * built from the application context and the widget's intent.
 */
package com.renlevex.oneshop.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class OneOfferWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new OfferWidgetFactory(getApplicationContext(), intent);
    }

}
