/*
 * Reads and writes strings in a private shared-preferences file. getString yields null for a key
 * never written, and putString saves asynchronously through apply.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/** Stored channel values. */
public class ChannelPreference {
    private static final String PREFS = "mi_channel";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
