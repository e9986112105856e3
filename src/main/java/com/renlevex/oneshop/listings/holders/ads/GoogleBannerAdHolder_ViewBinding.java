/*
 * Connects a GoogleBannerAdHolder's single container field to its row and clears it on unbind. The
 * lookup is required and type-checked, and a second unbind throws IllegalStateException.
 */
package com.renlevex.oneshop.listings.holders.ads;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class GoogleBannerAdHolder_ViewBinding implements Unbinder {
    private GoogleBannerAdHolder target;

    public GoogleBannerAdHolder_ViewBinding(GoogleBannerAdHolder target, View source) {
        this.target = target;

        // The container must be a RelativeLayout, because the holder adds its AdView with
        // RelativeLayout layout params.
        target.rlGoogleAdContainer = Utils.findRequiredViewAsType(source, R.id.rlGoogleAdContainer, "field 'rlGoogleAdContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GoogleBannerAdHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the container is cleared. The holder's adView field is not bound here and keeps its
        // value.
        target.rlGoogleAdContainer = null;
    }
}
