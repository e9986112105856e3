/*
 * Wires a RatePlaystoreProfileHolder to its layout. It finds the star row, submit text, feedback
 * container and feedback field in the source view, stores them on the holder, and makes a tap on
 * the submit view call the holder's onSubmit. unbind reverses this by nulling the fields and
 * detaching the click listener.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class RatePlaystoreProfileHolder_ViewBinding implements Unbinder {
  private RatePlaystoreProfileHolder target;

  /**
   * The submit view is kept here so unbind can remove the listener set on it, after the holder's
   * own tvSubmit field is nulled.
   */
  private View submitView;

  public RatePlaystoreProfileHolder_ViewBinding(final RatePlaystoreProfileHolder target,
      View source) {
    this.target = target;

    target.llStarsContainer = Utils.findRequiredViewAsType(source, R.id.llStarsContainer, "field 'llStarsContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap does not submit
    // twice.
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
    RatePlaystoreProfileHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStarsContainer = null;
    target.tvSubmit = null;
    target.llFeedbackContainer = null;
    target.etFeedback = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
