/*
 * Fills in OneWidgetProvider's three hooks: the apps widget layout, the id of its list view, and
 * OneAppWidgetService, which onUpdate binds to that list for each widget.
 */
package com.renlevex.oneshop.widget;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Pairs of app icons, from OneAppWidgetService.
 */
public class OneAppWidgetProvider extends OneWidgetProvider {

    @Override
    protected int getLayout() {
        return R.layout.widget_apps;
    }

    @Override
    protected int getCollectionId() {
        return R.id.lvWidgetApps;
    }

    @Override
    protected Class<?> getServiceClass() {
        return OneAppWidgetService.class;
    }
}
