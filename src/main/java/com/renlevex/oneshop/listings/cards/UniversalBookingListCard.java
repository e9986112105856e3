/*
 * Card that holds a list of bookings set in code. Its factory inflates a recycler-view item layout
 * into a UniversalBookingListHolder, so one card can show the whole list. The list has no default
 * and stays null until setBookings runs.
 */
package com.renlevex.oneshop.listings.cards;

import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.holders.UniversalBookingListHolder;
import com.renlevex.oneshop.models.booking.Booking;

import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UniversalBookingListCard extends Card {

    /**
     * setBookings keeps the reference it is given without copying the list, so later changes to
     * that list show through getBookings.
     */
    private List<Booking> bookings;

    @Keep
    public static CardHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_view, parent, false);
        return new UniversalBookingListHolder(view);
    }

    public List<Booking> getBookings() {
        return bookings;
    }


    public void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }
}
