/*
 * Sets UniversalBookingViewHolder's rv from the R.id.rv view and clears it on unbind.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UniversalBookingViewHolder_ViewBinding implements Unbinder {
  private UniversalBookingViewHolder target;

  public UniversalBookingViewHolder_ViewBinding(UniversalBookingViewHolder target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UniversalBookingViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
