/*
 * Assigns the icon and message views, found by id in the item view, to an ErrorHolder's fields,
 * and throws if either is missing or of the wrong type. unbind nulls both fields and the holder
 * reference, and calling it again throws IllegalStateException.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ErrorHolder_ViewBinding implements Unbinder {
    private ErrorHolder holder;

    public ErrorHolder_ViewBinding(ErrorHolder holder, View source) {

        this.holder = holder;

        holder.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        holder.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivIcon = null;
        holder.tvMessage = null;
    }
}
