/*
 * Shows a card's image in a row whose root view is itself the ImageView, and opens the card's
 * action when the row is tapped.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.ImageCard;
import com.renlevex.oneshop.managers.OfferActionHandler;

public class ImageCardHolder extends CardHolder implements View.OnClickListener {

  ImageCard card;

  public ImageCardHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The click listener is attached once here, but onClick reads the card field, which bind
    // replaces each time the holder is reused.
    itemView.setOnClickListener(this);
  }

  @Override public void bind(Card iCard) {

    card = (ImageCard) iCard;

    // The cast requires the inflated root to be an ImageView; any other layout throws
    // ClassCastException here.
    imageLoader.loadImage(context, card.getUrl(), (ImageView) itemView);

  }

  @Override public void onClick(View view) {
    // Cards without an action make the tap do nothing.
    if (card.getAction() != null) {
      OfferActionHandler.dispatchAction(context, card.getAction());
    }
  }
}
