/*
 * Finds the offer tile's vendor name, vendor icon, subtext and container views by id and assigns
 * them to OfferHolder's four fields, throwing at construction if any id is missing or has another
 * view type. Unbind nulls all four and clears target, so it can run only once.
 */
package com.renlevex.oneshop.listings.holders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class OfferHolder_ViewBinding implements Unbinder {
  private OfferHolder target;

  public OfferHolder_ViewBinding(OfferHolder target, View source) {
    this.target = target;

    // Field names match the layout ids one to one in this class.
    target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tvVendorName, "field 'tvVendorName'", TextView.class);
    target.ivVendorIcon = Utils.findRequiredViewAsType(source, R.id.ivVendorIcon, "field 'ivVendorIcon'", ImageView.class);
    target.tvSubtext = Utils.findRequiredViewAsType(source, R.id.tvSubtext, "field 'tvSubtext'", TextView.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.cvContainer, "field 'cvContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    OfferHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVendorName = null;
    target.ivVendorIcon = null;
    target.tvSubtext = null;
    target.cvContainer = null;
  }
}
