/*
 * Sets an OtherInfoViewHolder's tvTitle and tvSubTitle from tv_title and tv_sub_title in the
 * source view, and clears them again in unbind.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OtherInfoViewHolder_ViewBinding implements Unbinder {
  private OtherInfoViewHolder target;

  public OtherInfoViewHolder_ViewBinding(OtherInfoViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not an AppCompatTextView, so the row layout
    // must use that type for both.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OtherInfoViewHolder target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
