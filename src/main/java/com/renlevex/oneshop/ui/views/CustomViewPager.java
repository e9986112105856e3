/*
 * ViewPager that keeps a reference to the carousel adapter it is given and then hands that adapter
 * to the base class.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.renlevex.oneshop.adapters.CarouselPagerAdapter;

public class CustomViewPager extends ViewPager {
    private CarouselPagerAdapter adapter;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the base setAdapter rather than overriding it, so passing any other PagerAdapter
     * goes straight to the base and leaves the field unchanged.
     */
    public void setAdapter(CarouselPagerAdapter adapter) {
        this.adapter = adapter;

        super.setAdapter(adapter);
    }

}
