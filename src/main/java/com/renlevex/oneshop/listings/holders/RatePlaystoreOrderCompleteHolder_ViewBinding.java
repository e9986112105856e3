/*
 * Connects a RatePlaystoreOrderCompleteHolder to its layout by finding the rate-experience text
 * view in the source view and storing it on the holder; unbind clears that field and the holder
 * reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RatePlaystoreOrderCompleteHolder_ViewBinding implements Unbinder {
  private RatePlaystoreOrderCompleteHolder target;

  public RatePlaystoreOrderCompleteHolder_ViewBinding(RatePlaystoreOrderCompleteHolder target,
      View source) {
    this.target = target;

    target.tvRateExperience = Utils.findRequiredViewAsType(source, R.id.tvRateExperience, "field 'tvRateExperience'", TextView.class);
  }

  @Override
  public void unbind() {
    RatePlaystoreOrderCompleteHolder target = this.target;
    // Each binding can be unbound once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateExperience = null;
  }
}
