/*
 * Binds and releases the views of a BottomOfferHolder. The constructor looks up each required view
 * by id in the item view and assigns it to the holder's matching field, failing if a view is
 * absent or of the wrong type. unbind clears those fields and its own reference to the holder.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOfferHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and unbind uses it as the marker that
     * bindings are still live.
     */
    private BottomOfferHolder holder;

    public BottomOfferHolder_ViewBinding(BottomOfferHolder holder, View view) {
        this.holder = holder;

        holder.tvBottomOfferTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvBottomOfferTitle'", TextView.class);
        holder.tvBottomOfferDesc = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvBullets, "field 'tvBottomOfferDesc'", TextView.class);
        holder.tvBottomOfferCta = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvCode, "field 'tvBottomOfferCta'", TextView.class);
        holder.ivStoreIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivIcon, "field 'ivStoreIcon'", ImageView.class);
        holder.tvStoreName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvVendor, "field 'tvStoreName'", TextView.class);
        holder.rlOfferContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rlOfferContainer, "field 'rlOfferContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BottomOfferHolder holder = this.holder;
        // A second unbind has no holder left to clear, so it throws instead of silently doing
        // nothing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvBottomOfferTitle = null;
        holder.tvBottomOfferDesc = null;
        holder.tvBottomOfferCta = null;
        holder.ivStoreIcon = null;
        holder.tvStoreName = null;
        holder.rlOfferContainer = null;
    }
}
