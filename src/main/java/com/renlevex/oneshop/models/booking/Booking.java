package com.renlevex.oneshop.models.booking;

/**
 * One receipt row, shown by whichever of list, header or info is set. The row's fields are set in
 * code; header is transient so that Gson, reading a BookingList (which has its own header), sees
 * one field of that name.
 */
public class Booking {
    public BookingInfo info;
    public transient String header;
    public BookingList list;
}
