/*
 * Fills every view field of FacebookBannerAdHolder from the source view by id, and unbind sets
 * them all back to null. Each required lookup throws if its id is missing or has another type.
 * llCpiAdContainer is the exception: it uses a plain lookup, so it may stay null.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.AdIconView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookBannerAdHolder_ViewBinding implements Unbinder {
  private FacebookBannerAdHolder target;

  public FacebookBannerAdHolder_ViewBinding(FacebookBannerAdHolder target, View source) {
    this.target = target;

    // Wrapped over several lines only for width; it works like the single-line lookups below.
    target.rlAdChoicesContainer = Utils
        .findRequiredViewAsType(source, R.id.rlAdChoicesContainer, "field 'rlAdChoicesContainer'",
            RelativeLayout.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
    target.tvAdSocialContext =
        Utils.findRequiredViewAsType(source, R.id.tvAdSocialContext, "field 'tvAdSocialContext'", TextView.class);
    target.tvAdSponsoredTitle =
        Utils.findRequiredViewAsType(source, R.id.tvAdSponsoredTitle, "field 'tvAdSponsoredTitle'", TextView.class);
    target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", AdIconView.class);
    target.btCTA = Utils.findRequiredViewAsType(source, R.id.btCTA, "field 'btCTA'", Button.class);
    // A plain lookup instead of a required one, matching the Nullable field, so layouts without
    // this container still bind.
    target.llCpiAdContainer = source.findViewById(R.id.llCpiAdContainer);
    target.ivAdPlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivAdPlaceHolder, "field 'ivAdPlaceHolder'", ImageView.class);
    target.flTopFbBanner = Utils.findRequiredViewAsType(source, R.id.flTopFbBanner, "field 'flTopFbBanner'", FrameLayout.class);
    target.llBottomFbBanner = Utils.findRequiredViewAsType(source, R.id.llBottomFbBanner, "field 'llBottomFbBanner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FacebookBannerAdHolder target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, including the optional one, so the holder
    // keeps no views after unbinding.
    target.rlAdChoicesContainer = null;
    target.tvAdTitle = null;
    target.tvAdSocialContext = null;
    target.tvAdSponsoredTitle = null;
    target.ivAdIcon = null;
    target.btCTA = null;
    target.llCpiAdContainer = null;
    target.ivAdPlaceHolder = null;
    target.flTopFbBanner = null;
    target.llBottomFbBanner = null;
  }
}
