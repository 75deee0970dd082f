/*
 * Fetches a remote configuration over HTTP, caches it in preferences with a randomized expiry, and
 * serves interval settings parsed from that cache. init posts a ConfigInitTask to the background
 * runner. refreshConfig calls requestConfig only when needsRefresh allows, while fetchNow calls it
 * unconditionally. requestConfig sends a map of device and environment fields to the cloud config
 * base URL and hands the response to saveConfig, which stores the config, host and next expiry
 * that needsRefresh and getIntervals later read.
 */
package com.xiaomi.onetrack.database2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;
import com.xiaomi.onetrack.util.CloudConfig;
import com.xiaomi.onetrack.retry.BackgroundTaskRunner;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    public static final String PREF_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 20);
    private static final String all_KEY = HexDecryptUtils.decrypt(new byte[]{}, 231);
    private static final String cache_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 132);
    /**
     * 172800000 is 48 hours of milliseconds. The latest expiry saveConfig can set is now plus
     * 86400000 plus just under 86400000, so needsRefresh treats anything further out than this as
     * invalid.
     */
    private static final long CACHE_EXPIRE_MS = 172800000;
    private static final String hostKey = HexDecryptUtils.decrypt(new byte[]{}, 24);
    private static final String versionKey = Base64DecryptUtils.decrypt(new byte[]{}, 82);
    /**
     * Filled only from the cached config and never cleared here. Once it has entries, later calls
     * return it without re-reading preferences, even after saveConfig stores a newer config.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalMap = new ConcurrentHashMap<>();

    /**
     * Fallback for when no valid interval could be parsed. It builds a new map on every call, so
     * changes made by a caller never reach the shared map.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(1, 1000);
        hashMap.put(2, 15000);
        hashMap.put(3, 900000);
        return hashMap;
    }

    /**
     * Returns the shared map as soon as it has entries. Otherwise it parses the cached config's
     * array and keeps only pairs whose key and interval are both positive; optInt yields 0 for
     * missing fields, so those pairs are dropped. If nothing was added, the defaults are returned
     * instead.
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            if (!intervalMap.isEmpty()) {
                return intervalMap;
            }
            String cachedConfig = PrefUtils.getCachedConfig();
            if (!TextUtils.isEmpty(cachedConfig)) {
                // If the array is missing, optJSONArray returns null and the loop throws. The
                // catch logs the error, and any entries already added stay in the map.
                JSONArray optJSONArray = new JSONObject(cachedConfig).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject = optJSONArray.getJSONObject(i);
                    int key = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 66));
                    int interval = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 116));
                    if (key > 0 && interval > 0) {
                        intervalMap.put(Integer.valueOf(key), Integer.valueOf(interval));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 101) + e.toString());
        }
        return intervalMap.isEmpty() ? defaultIntervals() : intervalMap;
    }

    /**
     * Acts only when a top-level integer field is 0, and optInt also gives 0 when that field is
     * absent. When a data object is present, its nested object updates CloudConfig, and the data
     * object and host string are cached. The expiry is reset whenever that field is 0, even
     * without data. Malformed JSON is logged and changes nothing.
     */
    private static void saveConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 31)) == 0) {
                String optString = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 174));
                JSONObject optJSONObject = jSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 153));
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 216));
                    if (optJSONObject2 != null) {
                        CloudConfig.getInstance().update(optJSONObject2);
                    }
                    PrefUtils.saveCachedConfig(optJSONObject.toString());
                    PrefUtils.saveHost(optString);
                }
                // next refresh between one and two days from now
                PrefUtils.setExpireTime(System.currentTimeMillis() + 86400000 + new Random().nextInt(86400000));
            }
        } catch (JSONException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 36) + e.toString());
        }
    }

    /**
     * Skips needsRefresh, so it fetches even when offline or while the cache is still fresh.
     */
    public static void fetchNow() {
        requestConfig();
    }

    /**
     * Returns false with a warning when offline and true when nothing is cached. Otherwise it
     * compares the stored expiry with now. Example: an expiry of now plus 30 hours keeps the
     * cache, while moving the clock back three days makes the gap exceed 48 hours and forces a
     * refetch.
     */
    private static boolean needsRefresh() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 241));
            return false;
        } else if (TextUtils.isEmpty(PrefUtils.getCachedConfig())) {
            return true;
        } else {
            long expireTime = PrefUtils.getExpireTime();
            // expired, or an expiry implausibly far in the future
            return expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > CACHE_EXPIRE_MS;
        }
    }

    /**
     * Returns without any request when EnvironmentInfo reports this feature disabled. Only an
     * IOException from the post is caught here; saveConfig handles its own JSON errors.
     */
    private static void requestConfig() {
        if (EnvironmentInfo.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 33))) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 32), OaidManager.getInstance().getOaid(context));
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 98), EnvironmentInfo.getLanguage());
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 176), EnvironmentInfo.getCountry());
            // One constant is sent when isInternational is false and a different one when it is
            // true.
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 239), !EnvironmentInfo.isInternational() ? HexDecryptUtils.decrypt(new byte[]{}, 154) : Base64DecryptUtils.decrypt(new byte[]{}, 178));
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 56));
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), AppContext.getAppId());
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 93), EnvironmentInfo.getTimezone());
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 173), DeviceUtil.getModel());
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 56), EnvironmentInfo.getAndroidVersion());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 173));
            String baseUrl = CloudConfig.getInstance().getBaseUrl();
            String post = HttpUtils.post(baseUrl, hashMap, true);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 92) + baseUrl + Base64DecryptUtils.decrypt(new byte[]{}, 150) + post);
            // The raw response is logged along with the URL before it is parsed and saved.
            saveConfig(post);
        } catch (IOException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 101) + e.toString());
        }
    }

    /**
     * Fetches only when needsRefresh allows. Otherwise it just logs and leaves the cached config
     * and expiry in place.
     */
    public static void refreshConfig() {
        if (needsRefresh()) {
            requestConfig();
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 59));
        }
    }

    /**
     * Posts a ConfigInitTask to BackgroundTaskRunner and returns without waiting for it.
     */
    public static void init() {
        BackgroundTaskRunner.post(new ConfigInitTask());
    }
}
