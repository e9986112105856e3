/*
 * One-method contract for components that can be told to refresh.
 */
package com.renlevex.oneshop.ui.fragments.base;

public interface Refreshable {
    void refresh();
}
