/*
 * Wires FullScreen1Holder's ivImage, tvTitle and tvSubTitle fields to views found by id in the
 * item view, throwing if any is absent or of the wrong type, and nulls all three on unbind.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FullScreen1Holder_ViewBinding implements Unbinder {
  private FullScreen1Holder target;

  public FullScreen1Holder_ViewBinding(FullScreen1Holder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The field is tvSubTitle but the layout id is tvSubtitle.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FullScreen1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
