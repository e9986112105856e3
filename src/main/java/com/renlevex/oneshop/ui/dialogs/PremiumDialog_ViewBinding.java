/*
 * Connects a PremiumDialog to its view. It finds the share layout, stores it in the dialog's
 * llShareLayout field and forwards its debounced clicks to onShareClicked. unbind, allowed once,
 * clears the field and removes the listener.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class PremiumDialog_ViewBinding implements Unbinder {
  private PremiumDialog target;

  private View llShareLayoutView;

  public PremiumDialog_ViewBinding(final PremiumDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no llShareLayout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.llShareLayout, "field 'llShareLayout' and method 'onShareClicked'");
    target.llShareLayout = Utils.castView(view, R.id.llShareLayout, "field 'llShareLayout'", LinearLayout.class);
    llShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PremiumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareLayout = null;

    llShareLayoutView.setOnClickListener(null);
    llShareLayoutView = null;
  }
}
