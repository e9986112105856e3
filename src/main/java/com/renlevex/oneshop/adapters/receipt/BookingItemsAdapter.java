/*
 * Adapter for the detail rows inside one booking section. It shares its list with the owning
 * holder, so the holder's changes show up after notifyDataSetChanged. Each item's getPosition
 * value is used as its view type, and that type picks the row layout.
 */
package com.renlevex.oneshop.adapters.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.models.booking.BookingDetail;
import com.renlevex.oneshop.models.booking.holders.OtherInfoViewHolder;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty initial list is always replaced in the constructor by the caller's list, which is
     * shared, not copied.
     */
    private List<BookingDetail> items = new ArrayList<>();

    public BookingItemsAdapter(Context context, List<BookingDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // View type 0 inflates item_other_info. Any other value, for example 1, inflates
        // item_receipt_info. Both layouts are wrapped in the same OtherInfoViewHolder.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_info, parent, false);
        } else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_info, parent, false);

        return new OtherInfoViewHolder(context, v);
    }

    /**
     * Reads the row through getAdapterPosition instead of the position argument.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OtherInfoViewHolder) holder).bind(items.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's getPosition value is the view type, so it decides which layout
        // onCreateViewHolder inflates.
        return items.get(position).getPosition();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
