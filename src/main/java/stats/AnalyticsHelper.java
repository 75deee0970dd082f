/*
 * Collects app events and forwards them to the Umeng analytics SDK, adding device identity fields
 * and timing values to each one. init must run first: it records startTime, configures Umeng with
 * values from DeviceInfo.getMetaDataString and a device id, and registers a crash callback, and
 * later calls do nothing. The track methods build a timing map with buildTimingParams, which
 * starts from buildBaseParams, and pass it to sendEvent. sendEvent rebuilds the map through
 * buildExtraParams before calling MobclickAgent. reportMessage goes separately through
 * AnalyticsSdk.instance, and all state sits in static fields shared by every caller.
 */
package stats;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.cache.disk.file.setup.AppContextHolder;
import app.cache.disk.file.setup.EventReporter;
import app.core.base.common.data.AnalyticsSdk;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.Logger2;
import app.core.crash.CrashCallback;

public class AnalyticsHelper {

    public static final String appKey = HexDecryptUtils.decrypt(new byte[]{}, 237);
    /**
     * Wall-clock millis set once by init; it stays 0 until init runs.
     */
    private static long startTime = 0;
    /**
     * Set before any setup work, so a second init call returns at once even if the first is still
     * running or has failed.
     */
    private static boolean initialized = false;
    /**
     * Set by trackEvent from DeviceInfoHelper.getWifiSsid when the event name matches one fixed
     * value.
     */
    private static String sessionId = "";

    /**
     * Always writes the log line, but sends the event only when AnalyticsSdk.instance is set; the
     * event map holds the message and one fixed value.
     */
    public static void reportMessage(final String message) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 238) + message);
        if (AnalyticsSdk.instance != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), message);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 76));
            AnalyticsSdk.instance.onEvent(Base64DecryptUtils.decrypt(new byte[]{}, 128), params);
        }
    }

    public static void init(Context context) {
        if (initialized) return;
        initialized = true;
        startTime = System.currentTimeMillis();
        // UMGameAgent.init runs before UMConfigure.init, with the same context.
        UMGameAgent.init(context);
        String umengAppKey = DeviceInfo.getMetaDataString(context, Base64DecryptUtils.decrypt(new byte[]{}, 100));
        String umengPushSecret = DeviceInfo.getMetaDataString(context, HexDecryptUtils.decrypt(new byte[]{}, 117));
        String deviceId = DeviceInfoHelper.getDeviceId();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 157) + deviceId);
        // The device id from DeviceInfoHelper goes in as the channel argument of UMConfigure.init.
        UMConfigure.init(context, umengAppKey, deviceId, UMConfigure.DEVICE_TYPE_PHONE, umengPushSecret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Crash registration comes last, so a failure there cannot skip the Umeng setup above.
        initCrashReporter();
    }

    // Registers the crash callback through reflection so a missing crash SDK does not break startup
    private static void initCrashReporter() {
        try {
            CrashCallback callback = new CrashCallback();
            Class<?> crashCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 105));
            java.lang.reflect.Method setClientMethod = crashCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 115), ICrashClient.class);
            // A null receiver means the method found by reflection is called as a static method.
            setClientMethod.invoke(null, callback);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 72));
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 104) + e);
        }
    }

    public static void trackEvent(final String eventName) {
        // When the name matches this fixed value, the session id is refreshed from the Wi-Fi SSID
        // before the event is sent.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 44).equals(eventName)) {
            sessionId = DeviceInfoHelper.getWifiSsid();
        }
        // A stay time of 0 makes buildTimingParams use the seconds since EventReporter started.
        sendEvent(eventName, buildTimingParams(eventName, 0));
    }

    public static void trackEventWithParams(final String eventName, final Map<String, Object> params) {
        HashMap<String, Object> finalParams = buildTimingParams(eventName, 0);
        if (params != null) {
            // Caller entries are added last, so a caller key equal to a timing or device key
            // replaces the computed value.
            finalParams.putAll(params);
        }
        sendEvent(eventName, finalParams);
    }

    /**
     * A nonzero stayTime is used as given; 0 falls back to the elapsed seconds, as in trackEvent.
     */
    public static void trackPageView(final String pageName, final int stayTime) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 39) + pageName);
        sendEvent(pageName, buildTimingParams(pageName, stayTime));
    }

    /**
     * Starts from buildBaseParams(null), then adds the milliseconds since init and a stay time in
     * seconds, stored once as an Integer and once as a String under separate keys.
     */
    private static HashMap<String, Object> buildTimingParams(String eventName, int stayTime) {
        HashMap<String, Object> params = buildBaseParams(null);
        int rawDuration = (int) (System.currentTimeMillis() - startTime);
        // A clock set backwards gives a negative difference, so it is clamped to 0.
        final int timeOnPage = rawDuration < 0 ? 0 : rawDuration;
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 107), timeOnPage);
        int finalStayTime = stayTime;
        // Without an explicit value, use the seconds elapsed since the reporter started
        if (stayTime == 0) {
            // The millisecond difference is cast to int before the division, so 95,000 ms gives 95
            // seconds, which the next check caps to 40.
            finalStayTime = (int) (System.currentTimeMillis() - EventReporter.getStartTimeMillis()) / 1000;
        }
        // Values above 40 are capped and flagged
        if (finalStayTime > 40) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 194), 40);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), String.valueOf(40));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 125));
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 218), finalStayTime);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), String.valueOf(finalStayTime));
        }
        return params;
    }

    public static void sendEvent(String eventName, Map<String, Object> params) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 115) + eventName + Base64DecryptUtils.decrypt(new byte[]{}, 198) + params);
        Context context = AppContextHolder.getInstance().getContext();
        // With no context the event is dropped without being queued.
        if (context == null) return;
        if (params != null) {
            // A non-null map is rebuilt by buildExtraParams, so device fields are added again and
            // caller entries win on key clashes.
            MobclickAgent.onEventObject(context, eventName, buildExtraParams(params));
        } else {
            MobclickAgent.onEvent(context, eventName);
        }
    }

    /**
     * Builds a new map with the app identity and ad info id, plus the stored serial and region
     * when they are non-empty. Entries from extra are copied last and override these, and a null
     * extra returns only the device fields.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), DeviceInfoHelper.getAppIdentity());
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredDeviceSerial())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 30), DeviceInfoHelper.getStoredDeviceSerial());
        }
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredRegion())) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), DeviceInfoHelper.getStoredRegion());
        }
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 58), DeviceInfoHelper.getAdInfoId());
        if (extra != null) {
            for (String k : extra.keySet()) {
                params.put(k, extra.get(k));
            }
        }
        return params;
    }

    /**
     * Same steps as buildBaseParams, but it takes Object values and gets its keys from its own
     * helper calls.
     */
    public static HashMap<String, Object> buildExtraParams(Map<String, Object> extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 228), DeviceInfoHelper.getAppIdentity());
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredDeviceSerial())) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), DeviceInfoHelper.getStoredDeviceSerial());
        }
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredRegion())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 254), DeviceInfoHelper.getStoredRegion());
        }
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 225), DeviceInfoHelper.getAdInfoId());
        if (extra != null) {
            for (String k : extra.keySet()) {
                params.put(k, extra.get(k));
            }
        }
        return params;
    }
}
