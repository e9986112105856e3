/*
 * Connects AutoFillBridge's fields to views inside a source view and routes clicks on three of
 * them to its handler methods; unbind() undoes all of it. The constructor looks each view up by id
 * and fails with an IllegalStateException naming the field if a required view is missing. It keeps
 * the clickable views so that their listeners can be cleared later.
 */
package com.renlevex.oneshop.js;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class AutoFillBridge_ViewBinding implements Unbinder {
  private AutoFillBridge target;

  private View closeView;

  private View noThanksView;

  private View saveView;

  public AutoFillBridge_ViewBinding(AutoFillBridge target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClosePressed'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
    // tvPhone has no click handler, so no reference to it is kept for unbind().
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNoThanks, "field 'tvNoThanks' and method 'onNoThanksPressed'");
    target.tvNoThanks = Utils.castView(view, R.id.tvNoThanks, "field 'tvNoThanks'", TextView.class);
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoThanksPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSavePressed'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePressed();
      }
    });
  }

  public void unbind() {
    AutoFillBridge target = this.target;
    // Because target is cleared on the first call, a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPhone = null;
    target.tvNoThanks = null;
    target.tvSave = null;

    closeView.setOnClickListener(null);
    closeView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
