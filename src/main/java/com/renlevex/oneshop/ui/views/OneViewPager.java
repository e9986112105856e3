/*
 * ViewPager whose swiping can be switched off, and which lets a nested ViewPager keep a horizontal
 * drag until that child reaches its first or last page. While pagingLocked is true, both touch
 * hooks return false without consulting the base class; canScroll decides which view gets the
 * drag.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlevex.oneshop.util.Logger;

public class OneViewPager extends ViewPager {
    private static final String TAG = OneViewPager.class.getCanonicalName();
    /**
     * Read unboxed in both touch handlers, so it should never be set to null.
     */
    private Boolean pagingLocked = false;

    public OneViewPager(Context context) {
        super(context);
    }

    public OneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingLocked(Boolean pagingLocked) {
        this.pagingLocked = pagingLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when locked, so the base pager never sees the event and can't start a
        // drag.
        if (!pagingLocked && super.onInterceptTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingLocked && super.onTouchEvent(ev)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean rt = false;
        try {
            if (v != this && v instanceof ViewPager) {
                ViewPager vp = (ViewPager)v;
                int cur = vp.getCurrentItem();
                int min = 0;
                int max = vp.getAdapter().getCount() - 1;

                // For a child with 3 pages, max is 2: at page 2 with dx below 0, or at page 0 with
                // dx above 0, the child yields the drag to this pager; anywhere else it keeps it.
                if (cur == max && dx < 0)
                    rt = false;
                else if (cur == min && dx > 0)
                    rt = false;
                else
                    rt = true;
            } else {
                rt = super.canScroll(v, checkV, dx, x, y);
            }
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }

        return rt;
    }
}
