/*
 * Finds the RecyclerView with id rv in the source layout and assigns it to the holder's public rv
 * field; unbind nulls it.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UniversalBookingListHolder_ViewBinding implements Unbinder {
  private UniversalBookingListHolder target;

  public UniversalBookingListHolder_ViewBinding(UniversalBookingListHolder target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UniversalBookingListHolder target = this.target;
    // Calling unbind again after the first call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
