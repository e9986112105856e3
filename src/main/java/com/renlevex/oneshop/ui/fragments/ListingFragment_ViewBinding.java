/*
 * Binds rvList as a RecyclerView and pbLoading as a ProgressBar from the inflated view into
 * ListingFragment, and throws if either is missing or of the wrong type. unbind nulls both fields
 * and the target, so a second unbind throws IllegalStateException. ListingFragment needs pbLoading
 * bound before loadItems runs.
 */
package com.renlevex.oneshop.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ListingFragment_ViewBinding implements Unbinder {
  private ListingFragment target;

  public ListingFragment_ViewBinding(ListingFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.pbLoading = null;
  }
}
