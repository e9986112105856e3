/*
 * Stores strings, ints, longs and booleans in the private "getyana" SharedPreferences file through
 * instance methods that keep no state of their own. Every method that takes a Context falls back
 * to BaseApplication's context when it is null, and getKeySet always uses that fallback. Reads
 * return fixed defaults for missing keys. Writes use apply() unless a caller asks for a
 * synchronous commit.
 */
package com.renlevex.oneshop.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlevex.oneshop.BaseApplication;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class SharedPreference implements Serializable {

    /**
     * Name of the one preferences file that every method here reads and writes; it is public, so
     * other code can open the same file.
     */
    public static final String PREFS_NAME = "getyana";

    private String TAG = getClass().getSimpleName();

    public void save(Context context, String key, String text) {
        save(context, key, text, false);
    }

    /**
     * With sync true, commit() writes to disk before returning and blocks the caller. With sync
     * false, apply() updates memory at once and writes later. Either way, a read made right after
     * sees the new value.
     */
    public void save(Context context, String key, String text, boolean sync) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        editor = settings.edit();
        editor.putString(key, text);
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Unlike save(), this takes the value before the key and has no sync option.
     */
    public void saveInt(Context context, int value, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }


    public String getString(Context context, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // A missing key reads back as an empty string, so callers cannot tell an unset key from
        // one saved as "".
        return settings.getString(key, "");
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // The caller's default is returned only when the key is absent.
        return settings.getString(key, defaultValue);
    }


    public int getInt(Context context, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Missing keys read as -1, so a stored -1 looks the same as no value.
        return settings.getInt(key, -1);
    }


    public long getLong(Context context, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Missing keys read as 0.
        return settings.getLong(key, 0);
    }


    public void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, false);
    }

    /**
     * Makes the same commit-or-apply choice as save() does with sync.
     */
    public void putBoolean(Context context, String key, boolean value, boolean sync) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        editor = settings.edit();
        editor.putBoolean(key, value);

        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }

    }

    public boolean getBoolean(Context context, String key) {
        SharedPreferences settings;

        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        // Missing keys read as false.
        return settings.getBoolean(key, false);
    }

    /**
     * The value comes before the key, the same order as saveInt().
     */
    public void putLong(Context context, long value, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }


    public void delete(Context context, String key) {
        SharedPreferences settings;
        if (context != null) {
            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // The removal goes through apply(), so it shows in memory at once and is written later.
        settings.edit().remove(key).apply();
    }

    public Set<String> getKeySet() {
        SharedPreferences settings;
        // Takes no Context, so it always opens the file through BaseApplication's context.
        settings = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        Map<String, ?> allEntries = settings.getAll();
        // Returns the key view of the map from getAll(), covering values of every type stored in
        // the file.
        Set<String> set = allEntries.keySet();

        return set;

    }
}
