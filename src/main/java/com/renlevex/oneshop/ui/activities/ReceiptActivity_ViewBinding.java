/*
 * Connects seven of ReceiptActivity's public view fields to views found by id under the given
 * root, and nulls them again on unbind. Two fields use ids that differ from their names: rvList
 * maps to rvResponse and toolbar to toolbar_profile. Renaming either id therefore means changing
 * both this class and the matching @BindView annotation. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.renlevex.oneshop.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
    private ReceiptActivity target;

    public ReceiptActivity_ViewBinding(ReceiptActivity target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the message.
        target.btStickingButton = Utils.findRequiredViewAsType(view, R.id.btStickingButton, "field 'btStickingButton'", Button.class);
        target.tvSuccessText = Utils.findRequiredViewAsType(view, R.id.tvSuccessText, "field 'tvSuccessText'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rvResponse, "field 'rvList'", RecyclerView.class);
        target.fabButton = Utils.findRequiredViewAsType(view, R.id.fab_button, "field 'fabButton'", FloatingActionButton.class);
        target.tvToolbarText = Utils.findRequiredViewAsType(view, R.id.tvToolbarText, "field 'tvToolbarText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_profile, "field 'toolbar'", Toolbar.class);

    }

    @Override
    public void unbind() {
        ReceiptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, so none keeps a view after unbind.
        target.btStickingButton = null;
        target.tvSuccessText = null;
        target.appBar = null;
        target.rvList = null;
        target.fabButton = null;
        target.tvToolbarText = null;
        target.toolbar = null;
    }
}
