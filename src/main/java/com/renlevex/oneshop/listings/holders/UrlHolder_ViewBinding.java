package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UrlHolder_ViewBinding implements Unbinder {
  private UrlHolder target;

  public UrlHolder_ViewBinding(UrlHolder target, View source) {
    this.target = target;

    // Binds the offers list and shimmer image; each lookup throws if the view is missing or has
    // the wrong type.
    target.rvUrlOffers = Utils.findRequiredViewAsType(source, R.id.rvUrlOffers, "field 'rvUrlOffers'", RecyclerView.class);
    target.ivShimmer = Utils.findRequiredViewAsType(source, R.id.ivShimmer, "field 'ivShimmer'", ImageView.class);
  }

  @Override
  public void unbind() {
    UrlHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUrlOffers = null;
    target.ivShimmer = null;
  }
}
