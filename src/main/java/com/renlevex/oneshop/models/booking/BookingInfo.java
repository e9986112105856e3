/*
 * A Booking with a title, a subtitle and a list of BookingDetail rows.
 */
package com.renlevex.oneshop.models.booking;

import java.util.List;

public class BookingInfo extends Booking {
    public String title;
    public String subtitle;
    public List<BookingDetail> items;
}
