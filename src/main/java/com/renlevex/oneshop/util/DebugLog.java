/*
 * Debug logging stub: print accepts a message and discards it.
 */
package com.renlevex.oneshop.util;

public class DebugLog {
    public static void print(String log) {
    }
}
