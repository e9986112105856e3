/*
 * Looks up the redeem dialog's two containers, two input fields and redeem button in the source
 * view and stores them on the target dialog, then sends button clicks to onRedeemClicked. The
 * constructor does all of the binding. unbind undoes it by nulling the same fields and detaching
 * the listener, so it must come after construction.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Binds the five views of the redeem dialog. All are required, so a missing id throws when bound.
 * Only tvRedeem gets a click listener, routed to onRedeemClicked.
 */
public class RedeemDialog_ViewBinding implements Unbinder {
  private RedeemDialog target;

  private View tvRedeemView;

  public RedeemDialog_ViewBinding(final RedeemDialog target, View source) {
    this.target = target;

    View view;
    target.llRedeemContainer = Utils.findRequiredViewAsType(source, R.id.llRedeemContainer, "field 'llRedeemContainer'", LinearLayout.class);
    target.llProgressContainer = Utils.findRequiredViewAsType(source, R.id.llProgressContainer, "field 'llProgressContainer'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRedeem, "field 'tvRedeem' and method 'onRedeemClicked'");
    target.tvRedeem = Utils.castView(view, R.id.tvRedeem, "field 'tvRedeem'", TextView.class);
    // Kept apart from target.tvRedeem because unbind nulls that field and still needs the view to
    // detach its listener.
    tvRedeemView = view;
    // ButterKnife's debouncing listener lets one click through, then drops clicks on every
    // debounced view until the main looper runs its re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRedeemContainer = null;
    target.llProgressContainer = null;
    target.etPhone = null;
    target.etAmount = null;
    target.tvRedeem = null;

    // The anonymous listener holds the final target, so detaching it stops the view from keeping
    // the dialog reachable.
    tvRedeemView.setOnClickListener(null);
    tvRedeemView = null;
  }
}
