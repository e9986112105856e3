package com.renlevex.oneshop.widget;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * A grid of app icons with their names, from OneGridWidgetService.
 */
public class OneGridWidgetProvider extends OneWidgetProvider {

    @Override
    protected int getLayout() {
        return R.layout.widget_grid;
    }

    @Override
    protected int getCollectionId() {
        return R.id.gvWidgetGrid;
    }

    @Override
    protected Class<?> getServiceClass() {
        return OneGridWidgetService.class;
    }
}
