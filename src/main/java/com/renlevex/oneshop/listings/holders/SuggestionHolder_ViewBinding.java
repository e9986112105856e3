/*
 * Finds the suggestion's type icon and text view in the source layout and stores them on the
 * SuggestionHolder; unbind nulls both fields and the holder reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class SuggestionHolder_ViewBinding implements Unbinder {
  private SuggestionHolder target;

  public SuggestionHolder_ViewBinding(SuggestionHolder target, View source) {
    this.target = target;

    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivTypeIcon, "field 'ivTypeIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionHolder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvText = null;
  }
}
