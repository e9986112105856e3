/*
 * Detects the on-screen keyboard by watching the activity's layout, and tells registered listeners
 * when it appears or hides. The constructor attaches one global layout listener to the first child
 * of the content view, so the detector should be created after that view is set. Removing the last
 * listener detaches the layout listener, and it is registered only in the constructor.
 */
package com.renlevex.oneshop.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renlevex.oneshop.common.BooleanListener;

import java.util.ArrayList;

public class KeyboardVisibilityDetector {

    private Activity activity;
    ArrayList<BooleanListener> listeners = new ArrayList<BooleanListener>();

    public KeyboardVisibilityDetector(Activity activity) {
        this.activity = activity;
        registerLayoutListener();
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addListener(BooleanListener listener) {
        if (listener != null && listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BooleanListener listener) {
        if (listener != null && listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            if (listeners.size() == 0 && activity != null) {
                final View activityRootView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
                if (activityRootView != null && layoutListener != null) {
                    activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        }
    }

    final float threshold = 100f;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private void registerLayoutListener() {
        if (activity != null) {
            final View activityRootView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
            if (activityRootView != null) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    private final Rect r = new Rect();

                    private boolean keyboardVisible = false;
                    // The 100 dp threshold converted to pixels for the device.
                    private final int keyboardThreshold = (int) AppUtils.dpToPx(threshold); //if more than 100dp, its probably a keyboard...

                    @Override
                    public void onGlobalLayout() {

                        activityRootView.getWindowVisibleDisplayFrame(this.r);

                        // Compares the full root height with the visible window frame. Example, if
                        // 100 dp were 300 px: a root of 1920 px and a frame of 1100 px give 820,
                        // so the keyboard counts as shown.
                        int heightDiff = activityRootView.getRootView().getHeight() - r.height();
                        boolean visible = heightDiff > keyboardThreshold;

                        // Listeners hear only changes of state, not every layout pass.
                        if (visible != this.keyboardVisible) {
                            notifyKeyboardVisibility(visible);
                            this.keyboardVisible = visible;
                        }
                    }
                };
                activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Calls onToggled on each listener in the order they were added.
     */
    private void notifyKeyboardVisibility(boolean visible) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onToggled(visible);
            }
        }
    }

}
