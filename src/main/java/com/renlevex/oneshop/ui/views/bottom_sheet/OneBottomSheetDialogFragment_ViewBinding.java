/*
 * Butter Knife binding for OneBottomSheetDialogFragment. The constructor finds R.id.rvBottom in
 * the inflated view and stores it in the fragment's rvBottom field, and unbind clears that field
 * again.
 */
package com.renlevex.oneshop.ui.views.bottom_sheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OneBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private OneBottomSheetDialogFragment target;

  public OneBottomSheetDialogFragment_ViewBinding(OneBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and names the field in the message.
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneBottomSheetDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBottom = null;
  }
}
