/*
 * Static getters for device and app values that reports use. They read the ANDROID_ID, values
 * stored earlier in KeyValueStore under the KEY_ constants and the CHANNEL manifest meta-data, and
 * take live readings of Wi-Fi, music volume, battery and uptime. Every context comes from
 * AppContextHolder, which must hold one before any getter runs. Most getters turn a missing value
 * into "" or 0 rather than null.
 */
package com.device.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.ByteCodec;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.KeyValueStore;

/**
 * The device's and the app's identifiers and state, as the reports send them.
 */
public final class DeviceInfoHelper {
    /**
     * KeyValueStore keys; this class only reads them, except KEY_UUID, which getDeviceUuid also
     * writes.
     */
    public static final String KEY_OAID = "device_oaid";
    public static final String KEY_UUID = "device_uuid";
    public static final String KEY_SERIAL = "device_serial";
    public static final String KEY_REGION = "device_region";
    public static final String KEY_CARRIER = "device_carrier";
    public static final String KEY_UID = "device_uid";
    public static final String KEY_IMEI = "device_imei";
    public static final String META_CHANNEL = "CHANNEL";

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getAppIdentity() {
        // A null ANDROID_ID becomes "", so callers never get null here.
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getAppIdentity();
    }

    /**
     * Returns only what was stored under KEY_OAID elsewhere; "" until then.
     */
    public static String getAdInfoId() {
        return KeyValueStore.getString(KEY_OAID, "");
    }

    public static String getSdkInstance() {
        // The API level as text, for example "29".
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    public static String getChannelCode() {
        return DeviceInfo.getMetaDataString(context(), META_CHANNEL);
    }

    public static String getDeviceUuid() {
        // Made once and stored, so later calls and runs return the same UUID while the stored
        // value stays.
        String uuid = KeyValueStore.getString(KEY_UUID, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            KeyValueStore.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getStoredDeviceSerial() {
        return KeyValueStore.getString(KEY_SERIAL, "");
    }

    public static String getStoredRegion() {
        return KeyValueStore.getString(KEY_REGION, "");
    }

    public static String getStoredCarrierId() {
        return KeyValueStore.getString(KEY_CARRIER, "");
    }

    public static String getStoredUid() {
        return KeyValueStore.getString(KEY_UID, "");
    }

    public static String getCachedImei() {
        return KeyValueStore.getString(KEY_IMEI, "");
    }

    // the keyed decoding of the app's hidden strings is not rebuilt: the text comes back as it stands
    public static String decryptWithKeys(String data, String key) {
        return data;
    }

    public static String getWifiSsid() {
        // getSSID can come back wrapped in double quotes; every quote is removed so the network
        // shows as its bare name.
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static int getMusicStreamVolume() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private static Intent batteryStatus() {
        // A null receiver just returns the sticky ACTION_BATTERY_CHANGED intent and registers
        // nothing, so nothing needs unregistering.
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static int getBatteryTemperature() {
        Intent status = batteryStatus();
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 means 31.2 degrees.
        return status == null ? 0 : status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    public static int getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return 0;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales to a percent with integer division: level 45 of scale 50 gives 90. A scale of 0
        // or less returns 0 instead of dividing by zero.
        return scale <= 0 ? 0 : level * 100 / scale;
    }

    public static long getElapsedRealtime() {
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    public static String getMapValue(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        // A null map, a missing key or a null value all give ""; other values go through
        // String.valueOf.
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatTime(long millis, String pattern) {
        try {
            // The fixed US locale keeps digits and month names the same on every device; a bad
            // pattern returns the raw millis as text.
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
        } catch (IllegalArgumentException e) {
            return String.valueOf(millis);
        }
    }

    public static String bytesToHex(byte[] data) {
        return ByteCodec.encode(data);
    }

    public static byte[] hexToBytes(String hex) {
        return ByteCodec.decode(hex);
    }
}
