package com.renlevex.oneshop.common;

/**
 * Receives the changed text as a single string.
 */
public interface StringListener {
    void onTextChanged2(String empty);
}
