// Stand-in for CleverTap's EventHandler (CleverTapAPI.event): records pushed events in memory, in order.
package com.clevertap.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventHandler {

    private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    EventHandler() {
    }

    public synchronized void push(String eventName, Map<String, Object> eventActions) {
        Map<String, Object> copy = eventActions == null ? new HashMap<String, Object>() : new HashMap<>(eventActions);
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, Collections.unmodifiableMap(copy)));
    }

    /** Pushed events (name, properties), oldest first (for tests; not part of the CleverTap API). */
    public synchronized List<Map.Entry<String, Map<String, Object>>> getPushedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
