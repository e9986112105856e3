/*
 * Wraps the private "scripts" SharedPreferences file in static put, remove, clear and getAll
 * calls, and each call reopens the file through BaseApplication's context. Writes go through
 * apply(), so they take effect in memory at once and reach disk in the background.
 */
package com.renlevex.oneshop.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlevex.oneshop.BaseApplication;

import java.util.Map;
import java.util.Set;

public class ScriptPrefs {

    public static void put(final String key, final Object value) {
         SharedPreferences preferences = getPreferences();
         SharedPreferences.Editor editor = preferences.edit();

        // Strings are stored trimmed, so " abc " reads back as "abc". A value of any other type
        // than these five, including null, matches no branch, and the apply() below then commits
        // an empty edit.
        if (value instanceof String) {
            editor.putString(key, ((String) value).trim());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        editor.apply();
    }

    private static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext()
                .getSharedPreferences("scripts", Context.MODE_PRIVATE);
    }

    public static void clear() {
        Set<String> set = ScriptPrefs.getAll().keySet();
        for (String key : set) {
            ScriptPrefs.remove(key);
        }
    }

    public static Map<String,?> getAll(){
        return getPreferences().getAll();
    }

    public static void remove(final String key){
        getPreferences().edit().remove(key).apply();
    }
}
