/*
 * Shows one BookingInfo as a title, a subtitle and a nested RecyclerView of its BookingDetail
 * rows. The constructor binds the views, creates the items list, hands it to a BookingItemsAdapter
 * and attaches both to rv. bind later refills that same list object and notifies the adapter.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevex.oneshop.adapters.receipt.BookingItemsAdapter;
import com.renlevex.oneshop.models.booking.BookingDetail;
import com.renlevex.oneshop.models.booking.BookingInfo;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class BookingInfoViewHolder extends RecyclerView.ViewHolder {

   @BindView(R.id.tv_title)
   public TextView tvTitle;

   @BindView(R.id.tv_sub_title)
   public TextView tvSubtitle;

   private Context context;
   private BookingInfo info;

   @BindView(R.id.rv)
   public RecyclerView rv;

   public BookingItemsAdapter adapter;
   public List<BookingDetail> items;

   public BookingInfoViewHolder(Context context, View view) {
      super(view);
      this.context = context;
      // Must run before setupList, which uses rv and would otherwise find it null.
      ButterKnife.bind(this, view);
      setupList();
      // Keeps the nested list from scrolling on its own, so it moves with the enclosing list.
      rv.setNestedScrollingEnabled(false);
   }

   private void setupList() {
      items = new ArrayList<>();
      adapter = new BookingItemsAdapter(context, items);
      rv.setLayoutManager(new LinearLayoutManager(context));
      rv.setAdapter(adapter);
   }

   public void bind(BookingInfo info) {
      this.info = info;
      tvTitle.setText(info.title);
      tvSubtitle.setText(info.subtitle);
      // Replaces the rows of any booking bound before, then tells the adapter the data changed.
      items.clear();
      // info.items must not be null, since addAll throws on a null collection.
      items.addAll(info.items);
      adapter.notifyDataSetChanged();
   }
}
