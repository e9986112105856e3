/*
 * Turns the app bar's vertical offset into one of three states and calls the listener only when
 * the state changes. Both constructors register the view as its own offset listener. state starts
 * at IDLE, so the first offset of 0 is reported as EXPANDED. A listener set later hears nothing
 * until the next change.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * App bar that reports whether it is expanded, collapsed or in between. The listener hears only
 * changes of state, not every offset.
 */
public class AppBarLayout extends android.support.design.widget.AppBarLayout
        implements android.support.design.widget.AppBarLayout.OnOffsetChangedListener {

    public enum State {EXPANDED, COLLAPSED, IDLE}

    private State state = State.IDLE;
    private OnStateChangeListener onStateChangeListener;

    public AppBarLayout(Context context) {
        super(context);
        addOnOffsetChangedListener(this);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    public void onOffsetChanged(android.support.design.widget.AppBarLayout appBarLayout, int verticalOffset) {
        State newState;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }
        if (newState != state) {
            state = newState;
            if (onStateChangeListener != null) onStateChangeListener.onStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }
}
