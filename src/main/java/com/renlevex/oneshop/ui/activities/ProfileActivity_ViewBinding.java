package com.renlevex.oneshop.ui.activities;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Every view is looked up by id in the inflated layout and stored in the same-named field of
 * ProfileActivity.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target, View view) {
        this.target = target;

        // Each field here must keep a matching id in activity_profile_order. Renaming a field does
        // not rename its id.
        target.rvOrders = b.a(view, R.id.rvOrders, "field 'rvOrders'", RecyclerView.class);
        // background is looked up without a class argument because the field is a plain View.
        target.background = b.a(view, R.id.background, "field 'background'");
        target.fmProfileContainer = b.a(view, R.id.fmProfileContainer, "field 'fmProfileContainer'", FrameLayout.class);
        target.tvName = b.a(view, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = b.a(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.ivProfilePic = b.a(view, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
        target.ivLoginIcon = b.a(view, R.id.ivLoginIcon, "field 'ivLoginIcon'", ImageView.class);
        target.cvLogin = b.a(view, R.id.cvLogin, "field 'cvLogin'", CardView.class);
        target.tvCountry = b.a(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.ivCountryFlag = b.a(view, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    }
}
