/*
 * Event carrying an app bar state, which only code in this package can read.
 */
package com.renlevex.oneshop.models.events;

import com.renlevex.oneshop.ui.views.AppBarLayout;

public class AppBarStateEvent {

    AppBarLayout.State state;

    public AppBarStateEvent(AppBarLayout.State state) {
        this.state = state;
    }
}
