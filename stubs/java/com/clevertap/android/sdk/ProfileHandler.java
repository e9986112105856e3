// Stand-in for CleverTap's ProfileHandler (CleverTapAPI.profile): merges pushed user properties into
// one profile kept in memory.
package com.clevertap.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProfileHandler {

    private final Map<String, Object> profile = new HashMap<>();

    ProfileHandler() {
    }

    public synchronized void push(Map<String, Object> profileProperties) {
        if (profileProperties != null) {
            profile.putAll(profileProperties);
        }
    }

    /** The profile as pushed so far (for tests; not part of the CleverTap API). */
    public synchronized Map<String, Object> getProfile() {
        return Collections.unmodifiableMap(new HashMap<>(profile));
    }
}
