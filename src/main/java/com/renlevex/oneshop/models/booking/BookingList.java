/*
 * A Booking made of one header string and a list of BookingDetail rows.
 */
package com.renlevex.oneshop.models.booking;

import java.util.List;

public class BookingList extends Booking {
    public String header;
    public List<BookingDetail> items;
}
