package com.renlevex.oneshop.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
    private ReceiptActivity target;

    /**
     * Several fields use ids with different names: appBar is app_bar, rvList is rvResponse,
     * fabButton is fab_button and toolbar is toolbar_profile. Renaming a field leaves its id
     * unchanged.
     */
    public ReceiptActivity_ViewBinding(ReceiptActivity target, View view) {
        this.target = target;

        target.btStickingButton = b.a(view, R.id.btStickingButton, "field 'btStickingButton'", Button.class);
        target.tvSuccessText = b.a(view, R.id.tvSuccessText, "field 'tvSuccessText'", TextView.class);
        target.appBar = b.a(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.rvList = b.a(view, R.id.rvResponse, "field 'rvList'", RecyclerView.class);
        target.fabButton = b.a(view, R.id.fab_button, "field 'fabButton'", FloatingActionButton.class);
        target.tvToolbarText = b.a(view, R.id.tvToolbarText, "field 'tvToolbarText'", TextView.class);
        target.toolbar = b.a(view, R.id.toolbar_profile, "field 'toolbar'", Toolbar.class);

    }
}
