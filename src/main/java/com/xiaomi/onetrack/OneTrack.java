/*
 * The constructor first stores the ids in AppContext, then starts the event database, the receiver
 * registrar and the config manager, in that order. track builds the common event JSON, copies the
 * caller's params over it, and wraps it with the time and the app id as category into an
 * EventData. That event is then enqueued on EventDatabase. login only stores the account through
 * PrefUtils.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.core.ReceiverRegistrar;
import com.xiaomi.onetrack.database2.ConfigManager;
import com.xiaomi.onetrack.retry.EventDatabase;
import com.xiaomi.onetrack.util.ExtraInfoProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * OneTrack's facade: started once with a Configuration, then each tracked event becomes an EventData
 * with the common parameters and goes to the event store (retry.EventDatabase), which uploads it.
 */
public class OneTrack {

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP("app");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum NetType {
        UNKNOWN, NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET
    }

    private static final String TAG = "OneTrack";
    private final Configuration config;
    /**
     * Gives an empty string as the extra info for every event.
     */
    private final ExtraInfoProvider extraInfoProvider = () -> "";

    private OneTrack(Context context, Configuration config) {
        this.config = config;
        AppContext.setIds(config.getAppId(), config.getPluginId());
        EventDatabase.init(context);
        ReceiverRegistrar.init(context);
        ConfigManager.init();
    }

    public static OneTrack createInstance(Context context, Configuration config) {
        // The application context is passed so the instance does not hold on to an activity.
        return new OneTrack(context.getApplicationContext(), config);
    }

    public void login(String accountId, String accountType) {
        PrefUtils.setAccount(accountId, accountType);
    }

    public void track(String eventName, Map<String, Object> params) {
        try {
            // Params are put after the common fields, so a param with the same key overwrites the
            // common value.
            JSONObject json = EventData.buildEventJson(eventName, config, null, extraInfoProvider, false, false);
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            }
            // One timestamp is used for both the event time and the create time.
            long now = System.currentTimeMillis();
            EventData event = new EventData.EventDataBuilder()
                    .setEventName(eventName)
                    .setCategory(config.getAppId())
                    .setPluginId(config.getPluginId())
                    .setEventTime(now)
                    .setCreateTime(now)
                    .setType(EventData.EVENT_TYPE_NORMAL)
                    .setExtra(json)
                    .build();
            EventDatabase.getInstance().enqueue(event);
        } catch (Exception e) {
            Logger2.error(TAG, "track " + eventName, e);
        }
    }
}
