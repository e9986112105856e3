/*
 * Connects WebAppActivity's rlSplash, ivIcon and ivSplashProgress fields to their views when
 * ButterKnife.bind runs, failing with a message naming the field if a view is missing or of
 * another type; unbind sets the same fields to null and throws if they were already cleared.
 */
package com.renlevex.oneshop.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebAppActivity_ViewBinding implements Unbinder {
  private WebAppActivity target;

  public WebAppActivity_ViewBinding(WebAppActivity target, View source) {
    this.target = target;

    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rlSplash, "field 'rlSplash'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivSplashProgress = Utils.findRequiredViewAsType(source, R.id.ivSplashProgress, "field 'ivSplashProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSplash = null;
    target.ivIcon = null;
    target.ivSplashProgress = null;
  }
}
