/*
 * Assigns the pager and its page indicator, found by id in the item view, to a CarouselHolder's
 * fields, and throws if either is absent or of another type. unbind clears both fields and the
 * stored holder, and a second call throws IllegalStateException because the holder reference is
 * already null.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import butterknife.Unbinder;

import com.renlevex.oneshop.ui.views.CustomViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class CarouselHolder_ViewBinding implements Unbinder {
    private CarouselHolder holder;

    public CarouselHolder_ViewBinding(CarouselHolder holder, View view) {
        this.holder = holder;

        holder.viewPager = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.shopping_pager, "field 'viewPager'", CustomViewPager.class);
        holder.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.shopping_indicator, "field 'mIndicator'",
                CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        CarouselHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.viewPager = null;
        holder.mIndicator = null;
    }
}
