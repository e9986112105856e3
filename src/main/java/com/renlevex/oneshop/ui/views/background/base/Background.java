/*
 * Abstract base for the parsed backgrounds; each subclass supplies its Drawable through
 * createDrawable.
 */
package com.renlevex.oneshop.ui.views.background.base;

import android.graphics.drawable.Drawable;

public abstract class Background {

    private static final String TAG = Background.class.getCanonicalName();

    public abstract Drawable createDrawable();

}
