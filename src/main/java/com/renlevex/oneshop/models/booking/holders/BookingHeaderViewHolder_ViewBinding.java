/*
 * Sets BookingHeaderViewHolder's tvHeader from the tv_header view on creation and clears it again
 * on unbind.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingHeaderViewHolder_ViewBinding implements Unbinder {
  private BookingHeaderViewHolder target;

  public BookingHeaderViewHolder_ViewBinding(BookingHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, naming the field in the message.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingHeaderViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
