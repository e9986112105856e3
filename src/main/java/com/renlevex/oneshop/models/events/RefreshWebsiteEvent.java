/*
 * Event carrying a refresh mode and a URL.
 */
package com.renlevex.oneshop.models.events;

public class RefreshWebsiteEvent {
    public enum Mode {
        FULL_REFRESH,
        ONLY_IF_ERROR,
        ONLY_URL
    }

    private Mode mode = Mode.FULL_REFRESH;
    private String url;

    public RefreshWebsiteEvent(String url) {
        // The only constructor sets ONLY_URL, so no instance ever keeps the FULL_REFRESH field
        // default.
        this.mode = Mode.ONLY_URL;
        this.url = url;
    }

    public Mode getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }
}
