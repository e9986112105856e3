/*
 * Renders an empty row whose height and background come from a BlankCard, for use as adjustable
 * spacing in the list.
 */
package com.renlevex.oneshop.listings.holders;

import android.view.View;
import android.view.ViewGroup;

import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardHolder;
import com.renlevex.oneshop.listings.cards.BlankCard;
import com.renlevex.oneshop.util.ColorUtils;

public class BlankHolder extends CardHolder {

    BlankCard card;

    public BlankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Card iCard) {

        card = (BlankCard) iCard;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The height is written into the view's existing layout params object, and invalidate then
        // asks for a redraw.
        params.height = card.getHeight();

        itemView.invalidate();
        if (card.getBackgroundColor() != null) {
            itemView.setBackgroundColor(ColorUtils.parseColor(card.getBackgroundColor()));
        } else {
            // Alpha 00 makes the fallback fully transparent, so a card without a color shows
            // whatever lies behind the row.
            itemView.setBackgroundColor(ColorUtils.parseColor("#00ffffff"));
        }
    }
}
