/*
 * Lazily builds one OneTrack client from the context held by AppContextHolder and turns each bean
 * into an event name plus a parameter map. Numbered points go out as sdk_num, while page views and
 * clicks go out as sdk_pv and sdk_click through one shared page-parameter builder. updateFuid
 * passes a fuid to OneTrack.login. String fields that are null are left out of the map rather than
 * sent.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import android.content.Context;

import com.device.info.DeviceInfoHelper;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * The game-centre client's statistics facade. Its first use starts OneTrack; each point, page view
 * and click is tracked through OneTrack, which stores it and uploads it.
 */
public class DataCollectFactory {
    static final String PLUGIN_ID = "gamecenter_sdk";
    static final String EVENT_NUM = "sdk_num";
    static final String EVENT_PV = "sdk_pv";
    static final String EVENT_CLICK = "sdk_click";

    /**
     * volatile is needed for the double-checked locking in getInstance: a thread that sees a
     * non-null reference also sees the fully constructed OneTrack field.
     */
    private static volatile DataCollectFactory instance;
    private final OneTrack oneTrack;

    private DataCollectFactory(Context context) {
        Configuration config = new Configuration.Builder()
                .setAppId(context.getPackageName())
                .setPluginId(PLUGIN_ID)
                .setChannel(DeviceInfoHelper.getChannelCode())
                .build();
        oneTrack = OneTrack.createInstance(context, config);
    }

    public static DataCollectFactory getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from creating two OneTrack clients.
        if (instance == null) {
            synchronized (DataCollectFactory.class) {
                if (instance == null) {
                    instance = new DataCollectFactory(AppContextHolder.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        Map<String, Object> params = new HashMap<>();
        // num is an int and always put, so 0 is sent when the builder never set it.
        params.put("num", bean.num);
        put(params, "step", bean.step);
        put(params, "event_type", bean.eventType);
        put(params, "ex_stack", bean.exStack);
        oneTrack.track(EVENT_NUM, params);
    }

    public void trackPV(OneTrackEventBean bean) {
        oneTrack.track(EVENT_PV, pageParams(bean));
    }

    public void trackClick(OneTrackEventBean bean) {
        oneTrack.track(EVENT_CLICK, pageParams(bean));
    }

    public void updateFuid(String fuid) {
        oneTrack.login(fuid, "fuid");
    }

    private static Map<String, Object> pageParams(OneTrackEventBean bean) {
        Map<String, Object> params = new HashMap<>();
        put(params, "curpage_name", bean.curpageName);
        put(params, "curpage_id", bean.curpageId);
        put(params, "curpage_event_name", bean.curpageEventName);
        put(params, "curpage_event_id", bean.curpageEventId);
        return params;
    }

    /**
     * Drops only null values, so an absent optional field is omitted while an empty string is
     * still sent.
     */
    private static void put(Map<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
