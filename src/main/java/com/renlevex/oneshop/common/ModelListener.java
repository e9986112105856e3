/*
 * Callback that delivers a loaded Tab.
 */
package com.renlevex.oneshop.common;

import com.renlevex.oneshop.models.Tab;

public interface ModelListener {
    void onModelLoaded(Tab tab);
}
