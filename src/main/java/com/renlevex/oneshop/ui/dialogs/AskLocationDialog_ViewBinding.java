/*
 * Connects an AskLocationDialog to its inflated view. The constructor finds the yes and no text
 * views, stores them in the dialog's fields and routes their clicks to onYesPressed and
 * onNoPressed. unbind later removes those listeners and clears the fields.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AskLocationDialog_ViewBinding implements Unbinder {
  private AskLocationDialog target;

  private View tvYesView;

  private View tvNoView;

  public AskLocationDialog_ViewBinding(final AskLocationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onYesPressed'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onNoPressed'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoPressed();
      }
    });
  }

  @Override
  public void unbind() {
    AskLocationDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;
    target.tvNo = null;

    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
  }
}
