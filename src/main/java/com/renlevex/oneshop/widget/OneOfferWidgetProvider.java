/*
 * Fills in OneWidgetProvider's three hooks: the offers widget layout, the id of its list view, and
 * OneOfferWidgetService, which onUpdate binds to that list for each widget.
 */
package com.renlevex.oneshop.widget;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Offer images, from OneOfferWidgetService.
 */
public class OneOfferWidgetProvider extends OneWidgetProvider {

    @Override
    protected int getLayout() {
        return R.layout.widget_offers;
    }

    @Override
    protected int getCollectionId() {
        return R.id.lvWidgetOffers;
    }

    @Override
    protected Class<?> getServiceClass() {
        return OneOfferWidgetService.class;
    }
}
