/*
 * Text view that sets its typeface from the bundled font asset through FontUtils in each of its
 * three constructors, so views built in code and views inflated from XML render the same.
 */
package com.renlevex.oneshop.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renlevex.oneshop.managers.FontUtils;

public class FATextView extends AppCompatTextView {
    public FATextView(Context context) {
        super(context);
        applyFont();
    }

    private void applyFont() {
        setTypeface(FontUtils.loadTypeface(getContext(), "fonts/fa-regular-400.ttf"));
    }

    public FATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FATextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }
}
