/*
 * Looks up the icon and the five text views of an EarningHolder by id in the item view and assigns
 * each to the holder's field, throwing if a view is missing or not of the requested type. unbind
 * drops all six references together with the holder. A second unbind finds the holder already null
 * and throws IllegalStateException.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class EarningHolder_ViewBinding implements Unbinder {
    private EarningHolder holder;

    public EarningHolder_ViewBinding(EarningHolder holder, View source) {

        this.holder = holder;

        holder.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        holder.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        holder.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        holder.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        holder.tvDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        holder.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        EarningHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivIcon = null;
        holder.tvTitle = null;
        holder.tvTime = null;
        holder.tvPrice = null;
        holder.tvDescription = null;
        holder.tvStatus = null;
    }
}
