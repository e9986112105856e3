/*
 * Connects PassbookActivity's rvContent field to the RecyclerView with id rvContent under the
 * given root view, and clears it on unbind. unbind may run once; a second call finds target null
 * and throws IllegalStateException.
 */
package com.renlevex.oneshop.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class PassbookActivity_ViewBinding implements Unbinder {
    private PassbookActivity target;

    public PassbookActivity_ViewBinding(PassbookActivity target, View view) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(view, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PassbookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
