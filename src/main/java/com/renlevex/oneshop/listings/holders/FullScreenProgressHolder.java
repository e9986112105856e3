/*
 * Holds a full-screen progress row whose content is fixed by its layout, so bind has nothing to
 * apply.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

public class FullScreenProgressHolder extends CardHolder {
  public FullScreenProgressHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(Card card) {

  }
}
