package com.renlevex.oneshop.network.volleycustom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image view BitmapLoadTask decodes into: Volley's NetworkImageView, whose size and scale type
 * decide the decoded bitmap's size.
 */
public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
