/*
 * Puts the owvWebCard OneWebView from the item view into HtmlHolder's field during
 * ButterKnife.bind, before HtmlHolder's constructor configures it, and nulls the field on unbind.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevex.oneshop.ui.views.web.OneWebView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class HtmlHolder_ViewBinding implements Unbinder {
  private HtmlHolder target;

  public HtmlHolder_ViewBinding(HtmlHolder target, View source) {
    this.target = target;

    target.owvWebCard = Utils.findRequiredViewAsType(source, R.id.owvWebCard, "field 'owvWebCard'", OneWebView.class);
  }

  @Override
  public void unbind() {
    HtmlHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owvWebCard = null;
  }
}
