/*
 * Finds the shimmer image view in the source layout and assigns it to the ShimmerHolder; unbind
 * clears it and drops the holder reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ShimmerHolder_ViewBinding implements Unbinder {
  private ShimmerHolder target;

  public ShimmerHolder_ViewBinding(ShimmerHolder target, View source) {
    this.target = target;

    target.ivShimmer = Utils.findRequiredViewAsType(source, R.id.ivShimmer, "field 'ivShimmer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShimmerHolder target = this.target;
    // The binding cannot be unbound twice; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShimmer = null;
  }
}
