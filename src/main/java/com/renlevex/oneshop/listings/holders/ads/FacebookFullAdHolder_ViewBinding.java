/*
 * Connects the views of a FacebookFullAdHolder to its fields by id at construction, and clears
 * them on unbind. The constructor fills eleven fields, each through a required lookup with a type
 * cast. unbind first detaches the target, so a second call throws IllegalStateException, and then
 * nulls every field the constructor set.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookFullAdHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null only in unbind, and that null is what makes a repeated unbind throw.
     */
    private FacebookFullAdHolder target;

    public FacebookFullAdHolder_ViewBinding(FacebookFullAdHolder target, View source) {
        this.target = target;

        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", AdIconView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.mvAdMedia = Utils.findRequiredViewAsType(source, R.id.mvAdMedia, "field 'mvAdMedia'", MediaView.class);
        target.tvAdSocialContext = Utils.findRequiredViewAsType(source, R.id.tvAdSocialContext, "field 'tvAdSocialContext'", TextView.class);
        target.tvAdBody = Utils.findRequiredViewAsType(source, R.id.tvAdBody, "field 'tvAdBody'", TextView.class);
        // Here the id and the field name differ: R.id.tvAdSponsoredTitle fills tvAdSponsoredLabel.
        // A change to either side has to keep the other in step.
        target.tvAdSponsoredLabel = Utils.findRequiredViewAsType(source, R.id.tvAdSponsoredTitle, "field 'tvAdSponsoredLabel'", TextView.class);
        target.btCTA = Utils.findRequiredViewAsType(source, R.id.btCTA, "field 'btCTA'", Button.class);
        // The view under this id must be a LinearLayout in this layout. Any other view type fails
        // the cast at lookup.
        target.llAdChoicesContainer = Utils.findRequiredViewAsType(source, R.id.llAdChoicesContainer, "field 'llAdChoicesContainer'", LinearLayout.class);
        // These last three are the views that the holder's hideView and showView switch on and
        // off, so every layout given to this holder must contain them.
        target.ivAdPlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivAdPlaceHolder, "field 'ivAdPlaceHolder'", ImageView.class);
        target.llBottomFbNative = Utils.findRequiredViewAsType(source, R.id.llBottomFbNative, "field 'llBottomFbNative'", LinearLayout.class);
        target.llTopFbNative = Utils.findRequiredViewAsType(source, R.id.llTopFbNative, "field 'llTopFbNative'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FacebookFullAdHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing releases the holder's references to the row's views. The holder must not read
        // these fields after unbind.
        target.ivAdIcon = null;
        target.tvAdTitle = null;
        target.mvAdMedia = null;
        target.tvAdSocialContext = null;
        target.tvAdBody = null;
        target.tvAdSponsoredLabel = null;
        target.btCTA = null;
        target.llAdChoicesContainer = null;
        target.ivAdPlaceHolder = null;
        target.llBottomFbNative = null;
        target.llTopFbNative = null;

    }
}
