/*
 * Looks up the favourite toggle and the order button by id for a BottomOrderHolder and assigns
 * them to its fields. unbind nulls both fields, and a second call throws IllegalStateException
 * because the first call already cleared the holder reference.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BottomOrderHolder_ViewBinding implements Unbinder {
    private BottomOrderHolder holder;

    public BottomOrderHolder_ViewBinding(BottomOrderHolder holder, View view) {
        this.holder = holder;

        holder.ibAddToFavourites = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ibAddToFavourites, "field 'ibAddToFavourites'", ImageButton.class);
        holder.btOrderNow = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btOrderNow, "field 'btOrderNow'", Button.class);
    }

    @Override
    public void unbind() {
        BottomOrderHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ibAddToFavourites = null;
        holder.btOrderNow = null;
    }
}
