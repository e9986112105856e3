/*
 * Base for ad holders shown as cards; its onDone and onResult only defer to AdHolderBase, so
 * showing, hiding and notifying work as in the base.
 */
package com.renlevex.oneshop.listings.holders.ads.base;

import android.view.View;

public abstract class CardAdHolder extends AdHolderBase {
    public CardAdHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onDone() {
        super.onDone();
    }

    @Override
    public void onResult(Object results) {
        super.onResult(results);
    }
}
