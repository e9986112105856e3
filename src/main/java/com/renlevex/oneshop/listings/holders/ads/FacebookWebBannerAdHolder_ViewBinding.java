/*
 * Connects a FacebookWebBannerAdHolder's fields to its row's views and clears them on unbind. Six
 * views are required and type-checked. The seventh, llCpiAdContainer, is looked up plainly and may
 * be null. unbind throws if it is called a second time.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.AdIconView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookWebBannerAdHolder_ViewBinding implements Unbinder {
    /**
     * Null only after unbind; that null is the signal that bindings were already cleared.
     */
    private FacebookWebBannerAdHolder target;

    public FacebookWebBannerAdHolder_ViewBinding(FacebookWebBannerAdHolder target, View source) {
        this.target = target;

        target.rlAdChoicesContainer = Utils.findRequiredViewAsType(source, R.id.rlAdChoicesContainer, "field 'rlAdChoicesContainer'", RelativeLayout.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.tvAdSocialContext = Utils.findRequiredViewAsType(source, R.id.tvAdSocialContext, "field 'tvAdSocialContext'", TextView.class);
        target.tvAdSponsoredTitle = Utils.findRequiredViewAsType(source, R.id.tvAdSponsoredTitle, "field 'tvAdSponsoredTitle'", TextView.class);
        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", AdIconView.class);
        target.btCTA = Utils.findRequiredViewAsType(source, R.id.btCTA, "field 'btCTA'", Button.class);
        // A plain findViewById with no check or cast, matching the @Nullable field. A layout
        // without this id leaves the field null instead of failing.
        target.llCpiAdContainer = source.findViewById(R.id.llCpiAdContainer);
    }

    @Override
    public void unbind() {
        FacebookWebBannerAdHolder target = this.target;
        // A second unbind finds target null and throws before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven fields are nulled, including the optional one, so the holder keeps no
        // reference to the row's views.
        target.rlAdChoicesContainer = null;
        target.tvAdTitle = null;
        target.tvAdSocialContext = null;
        target.tvAdSponsoredTitle = null;
        target.ivAdIcon = null;
        target.btCTA = null;
        target.llCpiAdContainer = null;
    }
}
