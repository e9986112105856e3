/*
 * Connects an EarnCoinsDialog to its inflated view. The constructor finds the progress and
 * earnings containers, the coins image, the two message text views and the close text view, writes
 * them into the dialog's fields and routes close clicks to onCloseClicked. unbind reverses this
 * once, clearing the fields and the close listener so the dialog no longer holds the views.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EarnCoinsDialog_ViewBinding implements Unbinder {
  private EarnCoinsDialog target;

  private View tvCloseView;

  public EarnCoinsDialog_ViewBinding(final EarnCoinsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type. A
    // layout missing any of these views therefore fails at bind time, not later in the reply
    // handlers.
    target.llProgressContainer = Utils.findRequiredViewAsType(source, R.id.llProgressContainer, "field 'llProgressContainer'", LinearLayout.class);
    target.llEarningContainer = Utils.findRequiredViewAsType(source, R.id.llEarningContainer, "field 'llEarningContainer'", LinearLayout.class);
    target.ivCoinsIcon = Utils.findRequiredViewAsType(source, R.id.ivCoinsIcon, "field 'ivCoinsIcon'", ImageView.class);
    target.tvEarnedCoinsCount = Utils.findRequiredViewAsType(source, R.id.tvEarnedCoinsCount, "field 'tvEarnedCoinsCount'", TextView.class);
    target.tvEarnedCoinsMessage = Utils.findRequiredViewAsType(source, R.id.tvEarnedCoinsMessage, "field 'tvEarnedCoinsMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onCloseClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener collapses a quick double tap on close into one onCloseClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EarnCoinsDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProgressContainer = null;
    target.llEarningContainer = null;
    target.ivCoinsIcon = null;
    target.tvEarnedCoinsCount = null;
    target.tvEarnedCoinsMessage = null;
    target.tvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
