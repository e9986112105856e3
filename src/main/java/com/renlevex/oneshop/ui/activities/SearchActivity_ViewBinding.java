/*
 * Connects SearchActivity's etSearch and flSearchContainer fields to their views by id when
 * ButterKnife.bind runs; findRequiredViewAsType fails with a message naming the field if a view is
 * missing or of another type.
 */
package com.renlevex.oneshop.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.flSearchContainer, "field 'flSearchContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.flSearchContainer = null;
  }
}
