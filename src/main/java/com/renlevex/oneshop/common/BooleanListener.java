/*
 * Callback that reports a new on/off state.
 */
package com.renlevex.oneshop.common;

public interface BooleanListener {
    void onToggled(boolean checked);
}
