// Stand-in for the Facebook Audience Network SDK's AdChoicesView: a plain frame holding the words
// "AdChoices" next to a native ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
        addLabel(context);
    }

    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLabel(context);
    }

    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        addLabel(context);
    }

    private void addLabel(Context context) {
        TextView label = new TextView(context);
        label.setText("AdChoices");
        label.setTextSize(10);
        addView(label);
    }
}
