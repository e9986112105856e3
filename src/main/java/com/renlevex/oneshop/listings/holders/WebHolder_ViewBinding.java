/*
 * Connects WebHolder's owvWebCard field to the OneWebView with id owvWebCard in the source view.
 * The constructor fills the field, and unbind clears it.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevex.oneshop.ui.views.web.OneWebView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebHolder_ViewBinding implements Unbinder {
  private WebHolder target;

  public WebHolder_ViewBinding(WebHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, so the layout must contain this id.
    target.owvWebCard = Utils.findRequiredViewAsType(source, R.id.owvWebCard, "field 'owvWebCard'", OneWebView.class);
  }

  @Override
  public void unbind() {
    WebHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owvWebCard = null;
  }
}
