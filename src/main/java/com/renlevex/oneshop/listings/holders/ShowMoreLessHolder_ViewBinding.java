/*
 * Finds the show-more/less text view in the layout and assigns it to the ShowMoreLessHolder;
 * unbind nulls it and the holder reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ShowMoreLessHolder_ViewBinding implements Unbinder {
  private ShowMoreLessHolder target;

  public ShowMoreLessHolder_ViewBinding(ShowMoreLessHolder target, View source) {
    this.target = target;

    target.tvShowMoreLess = Utils.findRequiredViewAsType(source, R.id.tvShowMoreLess, "field 'tvShowMoreLess'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowMoreLessHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowMoreLess = null;
  }
}
