/*
 * Callback that reports a chosen fragment.
 */
package com.renlevex.oneshop.common;

import android.support.v4.app.Fragment;

public interface FragmentListener {
    void onFragmentSelected(Fragment fragment);
}
