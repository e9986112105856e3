/*
 * Assigns the country name view, found by id in the item view, to a CountryHolder and throws if it
 * is missing or not a TextView. unbind nulls that field and the holder reference, and it throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CountryHolder_ViewBinding implements Unbinder {
    private CountryHolder holder;

    public CountryHolder_ViewBinding(CountryHolder holder, View source) {

        this.holder = holder;

        holder.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvName = null;
    }
}
