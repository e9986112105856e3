// Stand-in for Fabric's Kit: a component (such as Crashlytics) started by Fabric.with, which gives it
// the app's Context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit<Result> {

    private Context context;

    void attach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
