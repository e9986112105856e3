/*
 * Shows one BookingDetail as two text views, title and detail. ButterKnife fills both fields
 * during construction, so bind can run at any time after that.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.models.booking.BookingDetail;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OtherInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_sub_title)
    public AppCompatTextView tvSubTitle;

    public OtherInfoViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Overwrites both texts on every call, so a recycled row keeps nothing from the detail it
     * showed before.
     */
    public void bind(BookingDetail booking) {
        tvTitle.setText(booking.title);
        tvSubTitle.setText(booking.detail);
    }

}
