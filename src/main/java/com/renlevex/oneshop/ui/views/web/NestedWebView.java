/*
 * A WebView that takes part in nested scrolling as a child. Each vertical touch move is offered to
 * a scrolling parent before the WebView scrolls, and whatever is left is offered again afterwards.
 * Every NestedScrollingChild method delegates to one NestedScrollingChildHelper, which tracks the
 * parent. onTouchEvent works on a copy of each event shifted by nestedYOffset, the distance the
 * view has moved in its window during the current gesture, so the WebView sees coordinates as if
 * it had not moved.
 */
package com.renlevex.oneshop.ui.views.web;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * The y of the previous event, corrected for window shifts; each move's delta is measured from
     * it.
     */
    private int lastMotionY;
    /**
     * Reused by the helper: offsetInWindow[1] receives how far this view moved in its window
     * during a dispatch.
     */
    private final int [] offsetInWindow=new int[2];
    /**
     * consumed[1] receives how much of the y delta the parent took in the pre-scroll.
     */
    private final int [] consumed=new int[2];
    /**
     * Total window shift during the current gesture, added to every event copy.
     */
    private int nestedYOffset;
    private NestedScrollingChildHelper childHelper;
    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context) {
        // Passes null attributes down to the three-argument constructor with the platform
        // webViewStyle.
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // The copy is shifted, so the event passed in is left unchanged.
        MotionEvent motionEvent = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(motionEvent);

        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated shift.
            nestedYOffset = 0;
        }
        // y is read before the shift is applied. The delta logic below compensates for window
        // moves through lastMotionY.
        int y = (int) motionEvent.getY();
        motionEvent.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                returnValue = super.onTouchEvent(motionEvent);
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, lastMotionY 520 and y 500 give
                // deltaY 20.
                int deltaY = lastMotionY - y;
                // If the parent takes all 20 and moves this view up by 20 (offsetInWindow[1] =
                // -20), deltaY becomes 0 and lastMotionY becomes 520. The next event's
                // view-relative y already reflects that shift.
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1];
                    lastMotionY = y - offsetInWindow[1];
                    motionEvent.offsetLocation(0, -offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                }

                // The WebView scrolls its own content using the shifted event.
                returnValue = super.onTouchEvent(motionEvent);

                // The remaining deltaY goes to the parent after the WebView's own scroll. If the
                // view moves again, the event, nestedYOffset and lastMotionY are corrected by the
                // same amount.
                if (dispatchNestedScroll(0, offsetInWindow[1], 0, deltaY, offsetInWindow)) {
                    motionEvent.offsetLocation(0, offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                    lastMotionY -= offsetInWindow[1];
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(motionEvent);

                // Ends the nested scroll so the parent stops tracking this gesture.
                stopNestedScroll();
                break;
            default:
                returnValue = super.onTouchEvent(motionEvent);
                break;
        }

        return returnValue;
    }
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // This and the methods below only forward to childHelper, which keeps the enabled flag and
        // the current parent.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX,velocityY,consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX,velocityY);
    }
}
