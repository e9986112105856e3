/*
 * Assigns ListHolder's recyclerView field from the item view's recyclerView id when constructed,
 * which ListHolder's constructor relies on before setting the adapter, and nulls it on unbind.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ListHolder_ViewBinding implements Unbinder {
  private ListHolder target;

  public ListHolder_ViewBinding(ListHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
