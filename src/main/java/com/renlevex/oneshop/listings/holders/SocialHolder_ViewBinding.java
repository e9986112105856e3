/*
 * Binds three image buttons from the layout onto a SocialHolder and sends each button's taps to
 * its own holder method. Each found view is also kept in a field of this binding, so unbind can
 * detach its listener after nulling the holder's fields. Every lookup is required, so a layout
 * missing any of the three ids throws during construction.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class SocialHolder_ViewBinding implements Unbinder {
  private SocialHolder target;

  private View ibFacebookView;

  private View ibInstagramView;

  private View ibTwitterView;

  public SocialHolder_ViewBinding(final SocialHolder target, View source) {
    this.target = target;

    // One local variable serves all three lookups. Each result is saved to its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ibFacebook, "field 'ibFacebook' and method 'onIbFacebookClicked'");
    target.ibFacebook = Utils.castView(view, R.id.ibFacebook, "field 'ibFacebook'", ImageButton.class);
    ibFacebookView = view;
    // Debouncing listeners drop rapid repeat taps on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibInstagram, "field 'ibInstagram' and method 'onIbInstagramClicked'");
    target.ibInstagram = Utils.castView(view, R.id.ibInstagram, "field 'ibInstagram'", ImageButton.class);
    ibInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibTwitter, "field 'ibTwitter' and method 'onIbTwitterClicked'");
    target.ibTwitter = Utils.castView(view, R.id.ibTwitter, "field 'ibTwitter'", ImageButton.class);
    ibTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbTwitterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibFacebook = null;
    target.ibInstagram = null;
    target.ibTwitter = null;

    // Listeners are removed through the views saved in this binding, because the holder's fields
    // were nulled just above.
    ibFacebookView.setOnClickListener(null);
    ibFacebookView = null;
    ibInstagramView.setOnClickListener(null);
    ibInstagramView = null;
    ibTwitterView.setOnClickListener(null);
    ibTwitterView = null;
  }
}
