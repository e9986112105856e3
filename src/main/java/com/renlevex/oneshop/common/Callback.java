/*
 * Callback that delivers a result object, then signals completion.
 */
package com.renlevex.oneshop.common;

public interface Callback {
    void  onResult(Object object);
    void  onDone();
}
