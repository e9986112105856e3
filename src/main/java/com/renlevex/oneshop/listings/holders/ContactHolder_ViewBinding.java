/*
 * Finds the vendor and contact text views, the phone, email and icon image views, and the row
 * layout by id in a ContactHolder's item view, then assigns each to the matching holder field. A
 * missing view or a type mismatch makes the lookup throw. unbind releases all six fields and the
 * holder reference, and a second unbind throws IllegalStateException because the first one already
 * cleared the holder.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ContactHolder_ViewBinding implements Unbinder {
    private ContactHolder holder;

    public ContactHolder_ViewBinding(ContactHolder holder, View view) {
        this.holder = holder;

        holder.tvVendor = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvVendor, "field 'tvVendor'",
                AppCompatTextView.class);
        holder.ivNumber = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivNumber, "field 'ivNumber'",
                AppCompatImageView.class);
        holder.ivEmail = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivEmail, "field 'ivEmail'",
                AppCompatImageView.class);
        holder.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivIcon, "field 'ivIcon'",
                AppCompatImageView.class);
        holder.rlItem = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);

        holder.tvContact = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvContact, "field 'tvContact'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ContactHolder holder = this.holder;
        // The null holder is the only sign that unbind already ran, so it is checked before any
        // field is touched.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvVendor = null;
        holder.ivNumber = null;
        holder.ivEmail = null;
        holder.ivIcon = null;
        holder.rlItem = null;
        holder.tvContact = null;
    }
}
