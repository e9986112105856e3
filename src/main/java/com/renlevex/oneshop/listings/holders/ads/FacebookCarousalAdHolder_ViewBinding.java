/*
 * Wires the views of a FacebookCarousalAdHolder to its fields from a row view, and undoes that
 * wiring on unbind. The constructor looks up eleven views by id and casts each one to the field's
 * type. unbind can be called only once. After it, every one of those fields on the holder is null
 * and this object keeps no target.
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
import com.facebook.ads.MediaView;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class FacebookCarousalAdHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and kept until the first unbind. unbind reads a null here as a sign
     * it has already run.
     */
    private FacebookCarousalAdHolder target;

    public FacebookCarousalAdHolder_ViewBinding(FacebookCarousalAdHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails at
        // construction. The quoted field name only labels that failure. Field names differ from
        // ids: for example, R.id.tvAdTitle fills nativeAdTitle and R.id.btCTA fills
        // nativeAdCallToAction.
        target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.ivAdIcon, "field 'ivAdIcon'", AdIconView.class);
        target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'nativeAdTitle'", TextView.class);
        target.nativeAdMedia = Utils.findRequiredViewAsType(source, R.id.mvAdMedia, "field 'nativeAdMedia'", MediaView.class);
        target.nativeAdSocialContext = Utils.findRequiredViewAsType(source, R.id.tvAdSocialContext, "field 'nativeAdSocialContext'", TextView.class);
        target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.tvAdBody, "field 'nativeAdBody'", TextView.class);
        target.sponsoredLabel = Utils.findRequiredViewAsType(source, R.id.tvAdSponsoredTitle, "field 'sponsoredLabel'", TextView.class);
        target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.btCTA, "field 'nativeAdCallToAction'", Button.class);
        // In this layout the AdChoices slot is a RelativeLayout under R.id.rlAdChoicesContainer.
        // FacebookFullAdHolder instead uses a LinearLayout under R.id.llAdChoicesContainer.
        target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.rlAdChoicesContainer, "field 'adChoicesContainer'", RelativeLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.llImageContainer = Utils.findRequiredViewAsType(source, R.id.llImageContainer, "field 'llImageContainer'", LinearLayout.class);
        target.fmAdsContainer = Utils.findRequiredViewAsType(source, R.id.fmAdsContainer, "field 'fmAdsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FacebookCarousalAdHolder target = this.target;
        // The target is copied to a local, checked, and only then is this.target cleared. So a
        // second unbind throws before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the holder's references to the layout's views. Any use of
        // these fields by the holder after unbind meets null.
        target.ivAdIcon = null;
        target.nativeAdTitle = null;
        target.nativeAdMedia = null;
        target.nativeAdSocialContext = null;
        target.nativeAdBody = null;
        target.sponsoredLabel = null;
        target.nativeAdCallToAction = null;
        target.adChoicesContainer = null;
        target.ivImage = null;
        target.llImageContainer = null;
        target.fmAdsContainer = null;
    }
}
