/*
 * Holds a placeholder row with fixed layout content; ButterKnife is bound in the constructor, and
 * bind applies nothing.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;

public class PlaceholderHolder extends CardHolder {
  public PlaceholderHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this,itemView);
  }

  @Override public void bind(Card card) {

  }
}
