// Stand-in for CleverTap's EventHandler (CleverTapAPI.event): no events are sent.
package com.clevertap.android.sdk;

import java.util.Map;

public class EventHandler {

    EventHandler() {
    }

    public void push(String eventName, Map<String, Object> eventActions) {
    }
}
