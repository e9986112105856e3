/*
 * Holds an active flag and a message string; isNative returns the flag that setActive sets.
 */
package com.renlevex.oneshop.models;

public class AppState {

    private boolean active;
    private String message;

    public boolean isNative() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
