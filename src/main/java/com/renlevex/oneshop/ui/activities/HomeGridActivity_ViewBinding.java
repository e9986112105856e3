/*
 * Binds HomeGridActivity's views and wires three debounced click handlers: the profile icon, the
 * toolbar search icon and the toolbar country icon call openProfileOrdersActivity, onSearchClick
 * and onCountryClick. Unlike HomeActivity's binding, llSearch is only bound as a field with no
 * click handler, there is no tvSearch, and ivLoginDot, ivAppTitle and the two toolbar icons are
 * added. Every lookup is required and typed, so a missing id or a wrong class fails while
 * constructing. unbind nulls all thirteen fields, detaches the three listeners and rejects a
 * second call.
 */
package com.renlevex.oneshop.ui.activities;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevex.oneshop.ui.views.AppBarLayout;
import com.renlevex.oneshop.ui.views.OneViewPager;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class HomeGridActivity_ViewBinding implements Unbinder {
  private HomeGridActivity target;

  /**
   * Each of these view fields exists only so that unbind can remove the listener set on that view.
   */
  private View profileIconView;

  private View toolbarSearchView;

  private View toolbarCountryView;

  public HomeGridActivity_ViewBinding(final HomeGridActivity target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tlTabs, "field 'tlTabs'", TabLayout.class);
    target.vpTabs = Utils.findRequiredViewAsType(source, R.id.vpTabs, "field 'vpTabs'", OneViewPager.class);
    target.fmSplash = Utils.findRequiredViewAsType(source, R.id.fmSplash, "field 'fmSplash'", FrameLayout.class);
    target.tvUpdatingCountryText = Utils.findRequiredViewAsType(source, R.id.tvUpdatingCountryText, "field 'tvUpdatingCountryText'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", ViewGroup.class);
    target.ivSplashIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivSplashIcon'", ImageView.class);
    // A single lookup serves both the ivProfileIcon field and its click listener.
    view = Utils.findRequiredView(source, R.id.ivProfileIcon, "field 'ivProfileIcon' and method 'openProfileOrdersActivity'");
    target.ivProfileIcon = Utils.castView(view, R.id.ivProfileIcon, "field 'ivProfileIcon'", ImageView.class);
    profileIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileOrdersActivity();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivLoginDot = Utils.findRequiredViewAsType(source, R.id.ivLoginDot, "field 'ivLoginDot'", ImageView.class);
    target.ivAppTitle = Utils.findRequiredViewAsType(source, R.id.ivAppTitle, "field 'ivAppTitle'", ImageView.class);
    // Clicks call onSearchClick without passing the clicked view.
    view = Utils.findRequiredView(source, R.id.ivToolbarSearch, "field 'ivToolbarSearch' and method 'onSearchClick'");
    target.ivToolbarSearch = Utils.castView(view, R.id.ivToolbarSearch, "field 'ivToolbarSearch'", ImageView.class);
    toolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Clicks call onCountryClick, with the same debouncing.
    view = Utils.findRequiredView(source, R.id.ivToolbarCountry, "field 'ivToolbarCountry' and method 'onCountryClick'");
    target.ivToolbarCountry = Utils.castView(view, R.id.ivToolbarCountry, "field 'ivToolbarCountry'", ImageView.class);
    toolbarCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpTabs = null;
    target.fmSplash = null;
    target.tvUpdatingCountryText = null;
    target.rlToolbar = null;
    target.ivSplashIcon = null;
    target.ivProfileIcon = null;
    target.llSearch = null;
    target.appBarLayout = null;
    target.ivLoginDot = null;
    target.ivAppTitle = null;
    target.ivToolbarSearch = null;
    target.ivToolbarCountry = null;

    // The listeners are detached through the stored views, since the activity's fields are already
    // null here.
    profileIconView.setOnClickListener(null);
    profileIconView = null;
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    toolbarCountryView.setOnClickListener(null);
    toolbarCountryView = null;
  }
}
