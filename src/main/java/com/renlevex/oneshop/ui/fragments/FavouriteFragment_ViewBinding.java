/*
 * Copies the view with id rvFragmentFavourites into FavouriteFragment when ButterKnife binds it,
 * and throws if that view is missing or is not a RecyclerView. unbind nulls the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.renlevex.oneshop.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    target.rvFavouritesFragment = Utils.findRequiredViewAsType(source, R.id.rvFragmentFavourites, "field 'rvFavouritesFragment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavouritesFragment = null;
  }
}
