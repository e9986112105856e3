/*
 * Fills CPIAdHolder's four view fields from the source view, and routes clicks on the
 * call-to-action button to onAdClicked. unbind reverses both steps.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CPIAdHolder_ViewBinding implements Unbinder {
  private CPIAdHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btCTAView;

  public CPIAdHolder_ViewBinding(final CPIAdHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The lookup message names both the field and the method, so an error for a missing btCTA
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.btCTA, "field 'btCTA' and method 'onAdClicked'");
    target.btCTA = Utils.castView(view, R.id.btCTA, "field 'btCTA'", Button.class);
    btCTAView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps, so one burst of clicks opens
    // the URL once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onAdClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CPIAdHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.btCTA = null;
    target.ivIcon = null;

    // The listener is removed so the button no longer holds a reference back to the holder.
    btCTAView.setOnClickListener(null);
    btCTAView = null;
  }
}
