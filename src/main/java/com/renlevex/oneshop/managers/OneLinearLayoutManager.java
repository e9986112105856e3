/*
 * LinearLayoutManager that always reports it can scroll vertically, even when its orientation is
 * horizontal.
 */
package com.renlevex.oneshop.managers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class OneLinearLayoutManager extends LinearLayoutManager {

    public OneLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
