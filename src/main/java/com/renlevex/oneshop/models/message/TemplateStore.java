/*
 * Stores each template as JSON in ScriptPrefs under a trigger key. matchingTemplates returns every
 * stored template whose key occurs in the given message, each run through MessageTemplate.parse so
 * its placeholders take the current user values.
 */
package com.renlevex.oneshop.models.message;

import com.renlevex.oneshop.dao.ScriptPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateStore {

    public static void save(String key, MessageTemplate mt) {
        ScriptPrefs.put(key, mt.toString());
    }

    public static List<MessageTemplate> matchingTemplates(String msg) {
        List<MessageTemplate> matching = new ArrayList<>();
        Map<String, ?> all = ScriptPrefs.getAll();
        // The result follows the map's iteration order, and the cast relies on every value being a
        // String, as save writes.
        for (String key : all.keySet()) {
            if (msg.contains(key))
                matching.add(MessageTemplate.parse((String) all.get(key)));
        }
        return matching;
    }

    public static void clear() {
        ScriptPrefs.clear();
    }
}
