/*
 * Copies the header layout's tvTitle TextView and ivHeader ImageView into HeaderHolder's tvText
 * and ivHeader fields, and nulls both on unbind.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class HeaderHolder_ViewBinding implements Unbinder {
  private HeaderHolder target;

  public HeaderHolder_ViewBinding(HeaderHolder target, View source) {
    this.target = target;

    // Field and id names differ here: the field tvText takes the view with id tvTitle.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvText'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivHeader = null;
  }
}
