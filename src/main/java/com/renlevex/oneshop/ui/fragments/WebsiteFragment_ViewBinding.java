/*
 * Binds WebsiteFragment's annotated view fields to views inside the inflated layout and clears
 * them again. The constructor looks up each field's view by id in the source view and assigns it
 * with the expected type, failing with the field name in the message if a required view is missing
 * or has another type. unbind nulls every bound field and the reference to the fragment, and may
 * be called only once per binding.
 */
package com.renlevex.oneshop.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevex.oneshop.ui.views.web.OneWebView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class WebsiteFragment_ViewBinding implements Unbinder {
  private WebsiteFragment target;

  public WebsiteFragment_ViewBinding(WebsiteFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids or using another view type
    // fails here rather than later in the fragment.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", OneWebView.class);
    target.pbHorizontal = Utils.findRequiredViewAsType(source, R.id.pbHorizontalLoading, "field 'pbHorizontal'", ProgressBar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.fmParentContainer = Utils.findRequiredViewAsType(source, R.id.fmParentContainer, "field 'fmParentContainer'", FrameLayout.class);
    target.llFacebookAdContainer = Utils.findRequiredViewAsType(source, R.id.llFacebookAdContainer, "field 'llFacebookAdContainer'", LinearLayout.class);
    target.rlGoogleAdContainer = Utils.findRequiredViewAsType(source, R.id.rlGoogleAdContainer, "field 'rlGoogleAdContainer'", RelativeLayout.class);
    target.llAutofillContainer = Utils.findRequiredViewAsType(source, R.id.llAutofillContainer, "field 'llAutofillContainer'", LinearLayout.class);
    target.fmAdsContainer = Utils.findRequiredViewAsType(source, R.id.fmAdsContainer, "field 'fmAdsContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebsiteFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as cleared before the fragment's view fields
    // are nulled.
    this.target = null;

    target.webView = null;
    target.pbHorizontal = null;
    target.pbLoading = null;
    target.fmParentContainer = null;
    target.llFacebookAdContainer = null;
    target.rlGoogleAdContainer = null;
    target.llAutofillContainer = null;
    target.fmAdsContainer = null;
  }
}
