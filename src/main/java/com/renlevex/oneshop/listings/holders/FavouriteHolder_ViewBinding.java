/*
 * Binds the rvFavourites RecyclerView out of a holder's item view into the FavouriteHolder target
 * when constructed, and nulls that field again on unbind so the holder stops referencing the view.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FavouriteHolder_ViewBinding implements Unbinder {
  private FavouriteHolder target;

  public FavouriteHolder_ViewBinding(FavouriteHolder target, View source) {
    this.target = target;

    target.rvFavourites = Utils.findRequiredViewAsType(source, R.id.rvFavourites, "field 'rvFavourites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteHolder target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavourites = null;
  }
}
