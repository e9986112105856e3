package com.renlevex.oneshop.common;

/**
 * Receives a search term, typed or tapped, as a single string.
 */
public interface StringListener {
    void performSearch(String term);
}
