/*
 * Reads and writes string and long values in one private SharedPreferences file, each accessor
 * under a fixed key; missing strings read as empty and a missing expiry as 0. The screen size is
 * read from the current display metrics, not stored.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.core.AppContext;

/**
 * OneTrack's own preferences: the wrapped token pair, the cached cloud config and its expiry, the account.
 */
public class PrefUtils {
    private static final String NAME = "onetrack_prefs";

    private static SharedPreferences prefs() {
        // AppContext must already hold a context, otherwise this throws NullPointerException.
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply writes asynchronously, so a value set here is seen at once by later reads in this
        // process but may not be on disk yet.
        prefs().edit().putString(key, value).apply();
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getEncryptedTokenConfig() { return get("token_config"); }
    public static void setEncryptedTokenConfig(String value) { put("token_config", value); }
    public static void setTokenConfigTime(long time) { putLong("token_config_time", time); }

    public static String getCachedConfig() { return get("cloud_config"); }
    public static void saveCachedConfig(String value) { put("cloud_config", value); }
    public static void saveHost(String host) { put("host", host); }
    public static void setExpireTime(long time) { putLong("config_expire", time); }
    public static long getExpireTime() { return prefs().getLong("config_expire", 0L); }

    public static void setLastTime(long time) { putLong("last_time", time); }

    public static String getAccountId() { return get("account_id"); }
    public static String getAccountType() { return get("account_type"); }

    public static void setAccount(String id, String type) {
        // Both fields go in one edit, so the id and the type are applied together.
        prefs().edit().putString("account_id", id).putString("account_type", type).apply();
    }

    public static int[] getScreenSize() {
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        // Width comes first, matching DataUtil.format: 1080 by 2340 pixels gives "1080*2340"; the
        // values follow the current orientation.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getKey() { return get("db_key"); }
    public static void setKey(String value) { put("db_key", value); }
}
