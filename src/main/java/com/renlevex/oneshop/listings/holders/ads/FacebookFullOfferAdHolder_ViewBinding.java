/*
 * Binds the eight views a FacebookFullOfferAdHolder needs from its row view and releases them on
 * unbind. Each lookup at construction is required and type-checked. unbind succeeds once and
 * leaves every one of those holder fields null.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullOfferAdHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; once it is null, any further unbind throws.
     */
    private FacebookFullOfferAdHolder target;

    public FacebookFullOfferAdHolder_ViewBinding(FacebookFullOfferAdHolder target, View source) {
        this.target = target;

        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", AdIconView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.mvAdMedia = Utils.findRequiredViewAsType(source, R.id.mvAdMedia, "field 'mvAdMedia'", MediaView.class);
        target.tvAdSocialContext = Utils.findRequiredViewAsType(source, R.id.tvAdSocialContext, "field 'tvAdSocialContext'", TextView.class);
        target.tvAdBody = Utils.findRequiredViewAsType(source, R.id.tvAdBody, "field 'tvAdBody'", TextView.class);
        // R.id.tvAdSponsoredTitle fills the field tvSponsoredLabel, a different name from the one
        // FacebookFullAdHolder uses for the same id.
        target.tvSponsoredLabel = Utils.findRequiredViewAsType(source, R.id.tvAdSponsoredTitle, "field 'tvSponsoredLabel'", TextView.class);
        target.btCTA = Utils.findRequiredViewAsType(source, R.id.btCTA, "field 'btCTA'", Button.class);
        target.llAdChoicesContainer = Utils.findRequiredViewAsType(source, R.id.llAdChoicesContainer, "field 'llAdChoicesContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FacebookFullOfferAdHolder target = this.target;
        // The check runs before anything is cleared, so a repeated call fails without side
        // effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the row's views held by the holder, so it must not use them
        // afterwards.
        target.ivAdIcon = null;
        target.tvAdTitle = null;
        target.mvAdMedia = null;
        target.tvAdSocialContext = null;
        target.tvAdBody = null;
        target.tvSponsoredLabel = null;
        target.btCTA = null;
        target.llAdChoicesContainer = null;
    }
}
