/*
 * Holds one RecyclerView row whose TextView, bound by ButterKnife in the constructor, displays the
 * header string passed to bind.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Shows a booking's header text.
 */
public class BookingHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_header)
    public TextView tvHeader;

    public BookingHeaderViewHolder(Context context, View view) {
        super(view);
        // Must run before bind, since it fills tvHeader from the row view.
        ButterKnife.bind(this, view);
    }

    public void bind(String header) {
        tvHeader.setText(header);
    }
}
