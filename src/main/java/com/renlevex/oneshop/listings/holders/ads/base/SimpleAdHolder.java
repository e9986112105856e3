/*
 * Base for plain ad holders; onDone and onResult pass straight to AdHolderBase, so row visibility
 * and listener calls follow the base class unchanged.
 */
package com.renlevex.oneshop.listings.holders.ads.base;

import android.view.View;

public abstract class SimpleAdHolder extends AdHolderBase {

    public SimpleAdHolder(View itemView) {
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
