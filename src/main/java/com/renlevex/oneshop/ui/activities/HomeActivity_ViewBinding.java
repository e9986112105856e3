/*
 * Binds HomeActivity's view fields to their layout ids and wires two debounced click handlers: the
 * profile icon calls openProfileOrdersActivity, and the search bar calls showSearchView with the
 * clicked view. Every lookup is required and typed, so a missing id or a wrong view class fails
 * while binding. unbind reverses this by nulling each field and detaching both listeners, and it
 * refuses a second call.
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

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so that unbind can detach the listener from this same view.
   */
  private View profileIconView;

  private View searchView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tlTabs, "field 'tlTabs'", TabLayout.class);
    target.vpTabs = Utils.findRequiredViewAsType(source, R.id.vpTabs, "field 'vpTabs'", OneViewPager.class);
    target.fmSplash = Utils.findRequiredViewAsType(source, R.id.fmSplash, "field 'fmSplash'", FrameLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvUpdatingCountryText = Utils.findRequiredViewAsType(source, R.id.tvUpdatingCountryText, "field 'tvUpdatingCountryText'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", ViewGroup.class);
    target.ivSplashIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivSplashIcon'", ImageView.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.ivProfileIcon, "field 'ivProfileIcon' and method 'openProfileOrdersActivity'");
    target.ivProfileIcon = Utils.castView(view, R.id.ivProfileIcon, "field 'ivProfileIcon'", ImageView.class);
    profileIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileOrdersActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'showSearchView'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchView(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpTabs = null;
    target.fmSplash = null;
    target.tvSearch = null;
    target.tvUpdatingCountryText = null;
    target.rlToolbar = null;
    target.ivSplashIcon = null;
    target.ivProfileIcon = null;
    target.llSearch = null;
    target.appBarLayout = null;

    // The listeners are cleared through the views held in this class, since the activity's fields
    // are already null at this point.
    profileIconView.setOnClickListener(null);
    profileIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
