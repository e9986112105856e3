/*
 * Shows a card's bookings in a nested vertical RecyclerView. The constructor builds one list and
 * one ReceiptItemsAdapter over it. bind and setBookings then refill that same list in place and
 * notify the adapter, so the adapter is never replaced. Nested scrolling is turned off for the
 * inner list.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.adapters.receipt.ReceiptItemsAdapter;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.UniversalBookingListCard;
import com.renlevex.oneshop.models.booking.Booking;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UniversalBookingListHolder extends CardHolder {

    @BindView(R.id.rv)
    public RecyclerView rv;
    UniversalBookingListCard card;
    public List<Booking> bookings;
    public ReceiptItemsAdapter adapter;


    public UniversalBookingListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // setupList uses rv, so it must run after ButterKnife.bind has filled that field.
        setupList();
        rv.setNestedScrollingEnabled(false);
    }

    private void setupList() {
        bookings = new ArrayList<>();
        adapter = new ReceiptItemsAdapter(bookings, context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(Card item) {
        card = (UniversalBookingListCard) item;
        setBookings(card.getBookings());
    }

    /**
     * Replaces all rows with newBookings and redraws; newBookings must not be null.
     */
    public void setBookings(List<Booking> newBookings) {
        // The list is refilled in place instead of being reassigned, because this object is the
        // one given to the adapter at construction.
        bookings.clear();
        bookings.addAll(newBookings);
        adapter.notifyDataSetChanged();
    }
}
