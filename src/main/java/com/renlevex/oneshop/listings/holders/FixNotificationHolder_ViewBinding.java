/*
 * Finds the swEnable SwitchCompat in the item view and assigns it to FixNotificationHolder's
 * field, throwing at construction if the layout lacks that id; unbind sets the field back to null.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FixNotificationHolder_ViewBinding implements Unbinder {
  private FixNotificationHolder target;

  public FixNotificationHolder_ViewBinding(FixNotificationHolder target, View source) {
    this.target = target;

    target.swEnable = Utils.findRequiredViewAsType(source, R.id.swEnable, "field 'swEnable'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FixNotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated unbind hits the check above.
    this.target = null;

    target.swEnable = null;
  }
}
