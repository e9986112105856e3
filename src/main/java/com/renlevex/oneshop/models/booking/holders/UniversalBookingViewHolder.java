/*
 * A CardHolder whose rv is bound from R.id.rv, holding a ReceiptItemsAdapter and a Booking list
 * beside it.
 */
package com.renlevex.oneshop.models.booking.holders;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renlevex.oneshop.adapters.receipt.ReceiptItemsAdapter;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.models.booking.Booking;

import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class UniversalBookingViewHolder extends CardHolder {

   @BindView(R.id.rv)
   public RecyclerView rv;

   public ReceiptItemsAdapter adapter;
   public List<Booking> items;


   @Override
   public void bind(Card card) {
      setItems(null);
   }

   /**
    * Replaces the list's contents in place instead of swapping in a new list object, then calls
    * notifyDataSetChanged so every row is redrawn.
    */
   public void setItems(List<Booking> itemList) {
      items.clear();
      items.addAll(itemList);
      adapter.notifyDataSetChanged();
   }

   protected UniversalBookingViewHolder() {
      super(null);
   }

}
