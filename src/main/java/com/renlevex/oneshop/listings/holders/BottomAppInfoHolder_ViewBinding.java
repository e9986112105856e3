/*
 * Carries out the work behind ButterKnife.bind for BottomAppInfoHolder. It looks up two views that
 * only fill fields, and two that also get click listeners which call the holder's annotated click
 * methods. unbind sets the fields to null, removes both listeners, and drops its own references to
 * those views.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomAppInfoHolder_ViewBinding implements Unbinder {
  private BottomAppInfoHolder target;

  /**
   * Kept so that unbind can remove the listener even after the holder's own field for this view
   * has been set to null.
   */
  private View bottomContactView;

  private View bottomAddToHomeScreenView;

  public BottomAppInfoHolder_ViewBinding(final BottomAppInfoHolder target, View source) {
    this.target = target;

    target.ivBottomAppImage = Utils.findRequiredViewAsType(source, R.id.ivBottomAppImage, "field 'ivBottomAppImage'", ImageView.class);
    target.tvBottomAppName = Utils.findRequiredViewAsType(source, R.id.tvBottomAppName, "field 'tvBottomAppName'", TextView.class);
    View view;
    // The view is fetched as a plain View first because it is needed twice: cast into the typed
    // field and as the target for the listener. The error text names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.llBottomContact, "field 'llBottomContact' and method 'onBottomContactClicked'");
    target.llBottomContact = Utils.castView(view, R.id.llBottomContact, "field 'llBottomContact'", LinearLayout.class);
    bottomContactView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click has finished being handled. A fast double tap therefore runs onBottomContactClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottomAddToHomeScreen, "field 'llBottomAddToHomeScreen' and method 'onBottomAddToHomeScreenClicked'");
    target.llBottomAddToHomeScreen = Utils.castView(view, R.id.llBottomAddToHomeScreen, "field 'llBottomAddToHomeScreen'", LinearLayout.class);
    bottomAddToHomeScreenView = view;
    // Same debouncing as the contact view. Without it, a double tap could call
    // ShortcutHelper.createShortcut twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomAddToHomeScreenClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BottomAppInfoHolder target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBottomAppImage = null;
    target.tvBottomAppName = null;
    target.llBottomContact = null;
    target.llBottomAddToHomeScreen = null;

    // Removing the listeners releases the anonymous classes that hold the holder through the final
    // target parameter.
    bottomContactView.setOnClickListener(null);
    bottomContactView = null;
    bottomAddToHomeScreenView.setOnClickListener(null);
    bottomAddToHomeScreenView = null;
  }
}
