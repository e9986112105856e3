package com.renlevex.oneshop.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.b;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class PassbookActivity_ViewBinding implements Unbinder {
    private PassbookActivity target;

    public PassbookActivity_ViewBinding(PassbookActivity target, View view) {
        this.target = target;

        // Fills rvContent from the view with id rvContent. The field name and the id must both
        // stay in step.
        target.rvContent = b.a(view, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    }
}
