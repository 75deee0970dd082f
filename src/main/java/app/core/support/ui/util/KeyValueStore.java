/*
 * Wraps SharedPreferences with typed getters and putters, one preferences file per value type.
 * Every call needs AppContextHolder to already hold a context.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * The app's small key-value store, kept in its shared preferences.
 */
public final class KeyValueStore {
    private static final String NAME = "app_store";

    // one file per value type: a key read as one type never meets a value stored as another
    private static SharedPreferences prefs(String type) {
        // For example, int values live in the file "app_store_int", so the same key can hold
        // separate values in each type's file.
        return AppContextHolder.getInstance().getContext().getSharedPreferences(NAME + "_" + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        // Returns def when the key was never stored in this type's file.
        return prefs("boolean").getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs("boolean").edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs("int").getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs("int").edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs("long").getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs("long").edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs("string").getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs("string").edit().putString(key, value).apply();
    }
}
