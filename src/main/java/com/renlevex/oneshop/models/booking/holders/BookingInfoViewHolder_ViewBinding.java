/*
 * Finds rv, tvTitle and tvSubtitle in the source view and assigns them directly to a
 * BookingInfoViewHolder's public fields. unbind nulls all three and drops the holder.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingInfoViewHolder_ViewBinding implements Unbinder {
  private BookingInfoViewHolder target;

  public BookingInfoViewHolder_ViewBinding(BookingInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // provide rv, tv_title and tv_sub_title.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingInfoViewHolder target = this.target;
    // Unbinding twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
