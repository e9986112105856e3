/*
 * Abstract fragment base; subclasses must implement loadData and isLoaded.
 */
package com.renlevex.oneshop.ui.fragments.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract void loadData();

    public abstract boolean isLoaded();
}
