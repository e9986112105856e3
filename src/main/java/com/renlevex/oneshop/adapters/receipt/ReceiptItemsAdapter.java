/*
 * Adapter for a receipt screen built from a list of Booking rows. getItemViewType checks each
 * Booking's list, header and info fields and returns a type for the first one that is set.
 * onCreateViewHolder uses that type to inflate a matching layout and holder. onBindViewHolder
 * casts the holder back to that class and passes it only the field that chose the type.
 */
package com.renlevex.oneshop.adapters.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.models.booking.Booking;
import com.renlevex.oneshop.models.booking.holders.BookingHeaderViewHolder;
import com.renlevex.oneshop.models.booking.holders.BookingInfoViewHolder;

import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class ReceiptItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types of the three row kinds, used as the cases of both switch statements below.
     */
    private final int typeInfo = 22;
    private final int typeHeader = 23;
    private final int typeDetails = 24;
    /**
     * Held by reference, so changes the caller makes show up after a notify call.
     */
    List<Booking> items;
    Context context;

    public ReceiptItemsAdapter(List<Booking> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three constants.
        RecyclerView.ViewHolder viewHolder = null;
        View v;

        switch (viewType) {
            case typeInfo:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirmation_booking_info, parent, false);
                viewHolder = new BookingInfoViewHolder(context, v);
                break;
            case typeHeader:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirmation_booking_header, parent, false);
                viewHolder = new BookingHeaderViewHolder(context, v);
                break;
            case typeDetails:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirmation_booking_details, parent, false);
                viewHolder = new BookingDetailsViewHolder(context, v);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against the null holder that onCreateViewHolder returns for an unknown type.
        if (holder != null) {
            switch (holder.getItemViewType()) {
                case typeInfo:
                    BookingInfoViewHolder infoViewHolder = (BookingInfoViewHolder) holder;
                    // Booking rows are read with the position argument, not getAdapterPosition.
                    infoViewHolder.bind(items.get(position).info);
                    break;
                case typeHeader:
                    BookingHeaderViewHolder headerViewHolder = (BookingHeaderViewHolder) holder;
                    headerViewHolder.bind(items.get(position).header);
                    break;
                case typeDetails :
                    BookingDetailsViewHolder detailsViewHolder = (BookingDetailsViewHolder) holder;
                    Booking booking = items.get(position);

                    // Passes the list field, which is the same field that selected typeDetails.
                    detailsViewHolder.bind(booking.list);
                    break;

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        Booking booking  = items.get(position);

        // The checks run in priority order. For example, a Booking with both list and header set
        // becomes a details row (24), and its header is never shown. A Booking with only info set
        // becomes type 22. A Booking with all three fields null throws, and the message gives its
        // class name and position.
        if (booking.list != null)
            viewType = typeDetails;
        else if (booking.header != null)
            viewType = typeHeader;
        else if (booking.info != null)
            viewType = typeInfo;
        else
            throw new RuntimeException(booking.getClass().getCanonicalName() + " position: " + position);

        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
