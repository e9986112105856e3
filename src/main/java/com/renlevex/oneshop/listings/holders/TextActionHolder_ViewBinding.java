/*
 * Finds the text view in the source layout and stores it on the TextActionHolder; unbind clears it
 * and the holder reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class TextActionHolder_ViewBinding implements Unbinder {
  private TextActionHolder target;

  public TextActionHolder_ViewBinding(TextActionHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActionHolder target = this.target;
    // The binding allows one unbind; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
