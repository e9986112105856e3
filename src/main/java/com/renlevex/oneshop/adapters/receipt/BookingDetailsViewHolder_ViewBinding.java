/*
 * Fills the three view fields of a BookingDetailsViewHolder from the given root view. unbind
 * clears those fields again, and the binding can be undone only once.
 */
package com.renlevex.oneshop.adapters.receipt;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingDetailsViewHolder_ViewBinding implements Unbinder {
    private BookingDetailsViewHolder target;

    public BookingDetailsViewHolder_ViewBinding(BookingDetailsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name is used in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source,  R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title ,"field 'tvSubTitle'", AppCompatTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    
    /**
     * A second call finds target null and throws, because the first call clears target before it
     * nulls the views.
     */
    public void unbind() {
        BookingDetailsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.tvSubTitle = null;
            target.rv = null;
        }
    }
}
