/*
 * Shows one booking section as a title above a nested vertical list of its detail rows. The list
 * object is created once, in the constructor, and handed to a BookingItemsAdapter. Each later call
 * to bind refills that same list and tells the adapter to redraw. The nested list does its own
 * scrolling off, so the outer list does the scrolling.
 */
package com.renlevex.oneshop.adapters.receipt;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.models.booking.BookingDetail;
import com.renlevex.oneshop.models.booking.BookingList;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_sub_title)
    AppCompatTextView tvSubTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    BookingItemsAdapter adapter;
    Context context;
    List<BookingDetail> items;

    public BookingDetailsViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it uses the bound rv field.
        setupRecycler();
        rv.setNestedScrollingEnabled(false);
    }

    private void setupRecycler() {
        items = new ArrayList<>();
        adapter = new BookingItemsAdapter(context, items);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    public void bind(BookingList booking) {
        String title = booking.header;

        tvTitle.setText(title);
        // The list is emptied and refilled rather than replaced, because the adapter keeps a
        // reference to this list object. Assigning a new list would leave the adapter showing the
        // old rows.
        items.clear();
        items.addAll(booking.items);
        adapter.notifyDataSetChanged();
    }
}
