/*
 * Looks up the eight views an order card needs (vendor icon, title, subtitle, sidebar, items
 * container, total title, total amount and view-details button) and assigns them to OrderHolder's
 * fields of the same names. Each lookup throws at construction if its id is missing or the view
 * has another type. Unbind nulls all eight and clears target, so it works only once per binding.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OrderHolder_ViewBinding implements Unbinder {
  private OrderHolder target;

  public OrderHolder_ViewBinding(OrderHolder target, View source) {
    this.target = target;

    target.ivVendorIcon = Utils.findRequiredViewAsType(source, R.id.ivVendorIcon, "field 'ivVendorIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    // ivSidebar and llItemsContainer are the views OrderHolder hides together when an order has no
    // items.
    target.ivSidebar = Utils.findRequiredViewAsType(source, R.id.ivSidebar, "field 'ivSidebar'", ImageView.class);
    target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.llItemsContainer, "field 'llItemsContainer'", LinearLayout.class);
    target.tvTotalAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountTitle, "field 'tvTotalAmountTitle'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvViewDetails = Utils.findRequiredViewAsType(source, R.id.tvViewDetails, "field 'tvViewDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.ivVendorIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivSidebar = null;
    target.llItemsContainer = null;
    target.tvTotalAmountTitle = null;
    target.tvTotalAmount = null;
    target.tvViewDetails = null;
  }
}
