/*
 * Static store over one private SharedPreferences file. init must run before any other method,
 * because every one of them dereferences preferences. The scalar put, get and contains methods
 * address an entry by concatenating two key parts; the set and map methods take a single key. The
 * scalar puts use commit, which writes synchronously, while putStringSet and putMap use apply,
 * which writes asynchronously. Maps are saved as JSON text and read back by getMapOfMaps and
 * parseStringMap.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheTrace {
    public static SharedPreferences preferences;
    public static void init(Context context) {
        // Only the first call opens the file, and later calls ignore their context.
        if (preferences == null) {
            preferences = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 22), Context.MODE_PRIVATE);
        }
    }
    public static void putInt(String key1, String key2, int value) {
        preferences.edit().putInt(buildKey(key1, key2), value).commit();
    }

    public static void putBoolean(String key1, String key2, boolean value) {
        preferences.edit().putBoolean(buildKey(key1, key2), value).commit();
    }

    public static void putLong(String key1, String key2, long value) {
        preferences.edit().putLong(buildKey(key1, key2), value).commit();
    }

    public static void putString(String key1, String key2, String value) {
        preferences.edit().putString(buildKey(key1, key2), value).commit();
    }

    public static void putStringSet(String key1, Set<String> value) {
        preferences.edit().putStringSet(key1, value).apply();
    }

    /**
     * Nested maps become nested JSON objects. If building the JSON throws, the trace is printed
     * and apply commits an empty edit, so the previous value stays.
     */
    public static <K, V> void putMap(String key1, Map<K, V> map) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            JSONObject object = new JSONObject(map);
            String json = object.toString();
            editor.putString(key1, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static int getInt(String key1, String key2, int value) {
        return preferences.getInt(buildKey(key1, key2), value);
    }

    public static boolean getBoolean(String key1, String key2, boolean value) {
        return preferences.getBoolean(buildKey(key1, key2), value);
    }

    public static long getLong(String key1, String key2, long value) {
        return preferences.getLong(buildKey(key1, key2), value);
    }

    public static String getString(String key1, String key2, String value) {
        return preferences.getString(buildKey(key1, key2), value);
    }

    public static Set<String> getStringSet(String key, Set<String> value) {
        return preferences.getStringSet(key, value);
    }

    /**
     * Returns null when the key is absent or holds an empty string. Malformed JSON instead yields
     * whatever entries were parsed before the failure, possibly an empty map.
     */
    public static HashMap<String, HashMap<String, String>> getMapOfMaps(String key) {
        String temp = preferences.getString(key, "");
        if (temp.length() > 0) {
            HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();
            try {
                JSONObject object = new JSONObject(temp);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String temp1 = iterator.next();
                    // getString turns a nested object back into JSON text, which parseStringMap
                    // then reads as a flat string map.
                    HashMap<String, String> map = parseStringMap(object.getString(temp1));
                    hashMap.put(temp1, map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return hashMap;
        }
        return null;
    }

    public static boolean contains(String key1, String key2) {
        return preferences.contains(buildKey(key1, key2));
    }

    /**
     * concatenate two keys to one
     */
    public static String buildKey(String key1, String key2) {
        // There is no separator, so ("ab","c") and ("a","bc") both produce "abc" and address the
        // same entry.
        return key1 + key2;
    }

    /**
     * Every value is converted to a string. A JSONException stops the loop, and the entries read
     * so far are returned, never null.
     */
    public static HashMap<String, String> parseStringMap(String temp) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(temp);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String temp1 = iterator.next();
                hashMap.put(temp1, object.getString(temp1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
