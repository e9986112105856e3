/*
 * Binds rvOffers as a RecyclerView, plus the background, carousel and web-container views, from
 * the inflated layout into OffersFragment, and throws if any id is missing or rvOffers has the
 * wrong type. unbind clears all four fields and the target, so calling it twice throws
 * IllegalStateException. setupCarousel and the scroll listener in OffersFragment need these set
 * before they run.
 */
package com.renlevex.oneshop.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rvOffers, "field 'rvOffers'", RecyclerView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.fmCarousel = Utils.findRequiredView(source, R.id.fmCarousel, "field 'fmCarousel'");
    target.fmWebTabFragmentFromOffers = Utils.findRequiredView(source, R.id.fmWebTabFragmentFromOffers, "field 'fmWebTabFragmentFromOffers'");
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOffers = null;
    target.background = null;
    target.fmCarousel = null;
    target.fmWebTabFragmentFromOffers = null;
  }
}
