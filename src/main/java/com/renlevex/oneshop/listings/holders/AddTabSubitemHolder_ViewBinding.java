/*
 * Carries out the view lookups behind ButterKnife.bind for AddTabSubitemHolder. The constructor
 * finds the four views by id and stores them in the holder's fields. unbind sets those fields back
 * to null.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AddTabSubitemHolder_ViewBinding implements Unbinder {
  private AddTabSubitemHolder target;

  public AddTabSubitemHolder_ViewBinding(AddTabSubitemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type. The quoted text names the field in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddTabSubitemHolder target = this.target;
    // Bindings can be cleared once. A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAdd = null;
    target.ivIcon = null;
    target.ivTick = null;
  }
}
