/*
 * Connects ten of ProfileActivity's package-visible view fields to views found by id under the
 * given root, and clears the same fields on unbind. Each id must be present with the declared
 * type. background is looked up as a plain View, so no type check applies to it. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.renlevex.oneshop.ui.activities;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target, View view) {
        this.target = target;

        // The quoted string names the field in the exception message if the lookup fails.
        target.rvOrders = Utils.findRequiredViewAsType(view, R.id.rvOrders, "field 'rvOrders'", RecyclerView.class);
        target.background = Utils.findRequiredView(view, R.id.background, "field 'background'");
        target.fmProfileContainer = Utils.findRequiredViewAsType(view, R.id.fmProfileContainer, "field 'fmProfileContainer'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.ivProfilePic = Utils.findRequiredViewAsType(view, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
        target.ivLoginIcon = Utils.findRequiredViewAsType(view, R.id.ivLoginIcon, "field 'ivLoginIcon'", ImageView.class);
        target.cvLogin = Utils.findRequiredViewAsType(view, R.id.cvLogin, "field 'cvLogin'", CardView.class);
        target.tvCountry = Utils.findRequiredViewAsType(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.ivCountryFlag = Utils.findRequiredViewAsType(view, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // Guards against a double unbind; clearing target drops this binder's reference to the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so both lists must change together
        // when a binding is added or removed.
        target.rvOrders = null;
        target.background = null;
        target.fmProfileContainer = null;
        target.tvName = null;
        target.tvEmail = null;
        target.ivProfilePic = null;
        target.ivLoginIcon = null;
        target.cvLogin = null;
        target.tvCountry = null;
        target.ivCountryFlag = null;
    }
}
