/*
 * Connects a RateUsDialog to its view. The constructor finds the stars container, the submit text
 * view, the feedback container and the feedback field, writes them into the dialog and routes
 * submit clicks to onSubmit. unbind, which may run only once, clears those fields and the submit
 * listener.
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

public class RateUsDialog_ViewBinding implements Unbinder {
  private RateUsDialog target;

  private View tvSubmitView;

  public RateUsDialog_ViewBinding(final RateUsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if its id is missing or the view has the wrong
    // type.
    target.llStarsContainer = Utils.findRequiredViewAsType(source, R.id.llStarsContainer, "field 'llStarsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced, so a quick double tap on submit results in one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.llFeedbackContainer = Utils.findRequiredViewAsType(source, R.id.llFeedbackContainer, "field 'llFeedbackContainer'", LinearLayout.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
  }

  @Override
  public void unbind() {
    RateUsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStarsContainer = null;
    target.tvSubmit = null;
    target.llFeedbackContainer = null;
    target.etFeedback = null;

    // Only the submit view had a listener set here. The stars container's touch listener belongs
    // to the dialog and is left in place.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
