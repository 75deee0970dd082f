/*
 * Collects app events into parameter maps and routes them either to AdController or SyncManager
 * paths or to local storage for later upload. sendLog is the main path: handleBlocked decides
 * whether the event is diverted, fillParams adds common fields, and dispatchToModule picks
 * tracking or saving. Once 30 or more events are pending, an upload is triggered. startTime is
 * shared by onPause, updateLastTime and onResume to measure a duration that is reported on resume.
 * init sets the context and starts the collaborating singletons in a fixed order.
 */
package app.core.data.device.task;

import android.app.Activity;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.core.data.device.DeviceModule;
import app.stats.StatCache;
import app.sync.cache.SyncManager;
import app.core.support.ui.util.TimeUtils;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.KeyValueStore;

public class AdManager {
    public static AdManager instance;
    public Context context;
    public long lastTime = 0;
    /**
     * Zero means no duration is being measured; onPause or updateLastTime set it and onResume
     * clears it.
     */
    public long startTime = 0;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * Mutates params in place, so it must not be null; sendLog guarantees that. Each call adds a
     * fresh random UUID, so the same map sent twice gets two ids.
     */
    public void fillParams(String event, Map<String, Object> params) {
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 117), event);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), TimeUtils.now().currentDate().getTime());
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 25), UUID.randomUUID().toString());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), StatCache.getInstance().buildUsageMap(HexDecryptUtils.decrypt(new byte[]{}, 73), 1));
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 197), StatCache.getInstance().buildUsageMap(HexDecryptUtils.decrypt(new byte[]{}, 12), 1));
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), TimeUtils.now().isNetworkAvailable ? 1 : 0);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 209), KeyValueStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 202), ""));
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 148), TimeUtils.now().getDeviceId());
        // Persisted entries are added last, so any key they share with the fields above overrides
        // the generated value.
        HashMap persisted = StatCache.getInstance().persistedData;
        if (persisted != null && persisted.size() > 0) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 200) + persisted);
            params.putAll(persisted);
        }
    }

    // Returns true when the event must not be logged the normal way.
    public boolean handleBlocked(String event, Map<String, Object> params) {
        boolean handled = false;
        // Checks run in order and the first match wins: a launch count of zero blocks the event,
        // then the stored date check, then a delay from AdController.
        if (StatCache.getInstance().getLaunchCount() == 0) {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 240));
            handled = true;
        } else {
            String reportDate = KeyValueStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 227), "");
            // Blocks only when the stored string equals a fixed value and AdController reports the
            // event as not enabled.
            if (HexDecryptUtils.decrypt(new byte[]{}, 186).equals(reportDate) && !AdController.getInstance().isEnabled(event)) {
                StringBuilder sb = new StringBuilder();
                sb.append(event);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 232));
                sb.append(reportDate);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 222));
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 242), sb.toString());
                handled = true;
            } else {
                int type = AdController.getInstance().getDelay(event);
                // -1 means no delay. If getDelay returns 5, record(5, event, params) stores the
                // event and sendLog skips normal logging. params may still be null here, because
                // sendLog replaces null only after this call.
                if (type != -1) {
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 102) + event + Base64DecryptUtils.decrypt(new byte[]{}, 106) + params);
                    AdController.getInstance().record(type, event, params);
                    handled = true;
                }
            }
        }
        return handled;
    }

    public String getEntryTag() {
        long ts = TimeUtils.now().currentDate().getTime();
        // Picks one of two fixed strings depending on whether 86,400,000 ms (24 hours) have passed
        // since the stored time. For example, stored 1,000 and now 86,401,000 gives exactly
        // 86,400,000 and selects the first string. A missing value reads as 0, so it also selects
        // the first.
        return ts - KeyValueStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 235), 0) >= 86400000 ? HexDecryptUtils.decrypt(new byte[]{}, 155) : Base64DecryptUtils.decrypt(new byte[]{}, 49);
    }

    public void initStartTime() {
        long start = KeyValueStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 251), 0);
        // Writes the current time only when the stored value is 0 or absent, so later calls keep
        // the first recorded time.
        if (start == 0) {
            KeyValueStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 68), TimeUtils.now().currentDate().getTime());
        }

    }

    /**
     * Synchronized so concurrent events are enriched, saved and counted one at a time. Any
     * Throwable is caught and logged, so callers never see a failure.
     */
    public synchronized void sendLog(String event, Map<String, Object> params) {
        try {
            boolean handled = handleBlocked(event, params);
            if (!handled) {
                if (params == null) {
                    params = new HashMap<>();
                }

                // For these two event names, StatCache values are added before fillParams, so
                // fillParams' fields win on a key clash.
                if (Base64DecryptUtils.decrypt(new byte[]{}, 31).equals(event) || Base64DecryptUtils.decrypt(new byte[]{}, 25).equals(event)) {
                    params.putAll(StatCache.getInstance().getParams(event, 0));
                }

                this.fillParams(event, params);
                AccountApi.getInstance().onMessage(event, params);
                // A true result means the event went to trackEvent, so it is not also saved with
                // saveLog.
                boolean register = this.dispatchToModule(event, params);
                if (!register) {
                    SyncManager.getInstance().saveLog(event, new JSONObject(params).toString());
                }

                // Upload once enough events are pending.
                int count = SyncManager.getInstance().countPending();
                // Uploads once 30 or more events are pending, checked after every event that is
                // not diverted.
                if (count >= 30) {
                    SyncManager.getInstance().uploadPending();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 160) + e);
        }
    }

    public void pushRaw(String record) {
        StatCache.getInstance().parseRecord(record);
    }

    public final boolean dispatchToModule(String event, Map<String, Object> params) {
        // The same isBlocked result both triggers tracking and tells sendLog to skip saving.
        boolean handled = AdController.getInstance().isBlocked(event);
        if (handled) {
            SyncManager.getInstance().trackEvent(event, params);
        }

        return handled;
    }

    public void savePref(String key) {
        KeyValueStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 6), key);
    }

    public void pushMap(Map<String, Object> params) {
        StatCache.getInstance().updateFromMap(params);
    }

    public void onResume(Activity activity) {
        String screen = activity.getLocalClassName();
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 222) + screen);
        if (activity instanceof IBase) {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 57) + this.startTime);
            synchronized (this) {
                if (this.startTime > 0) {
                    // The elapsed milliseconds are cast to int. For example, startTime 10,000 and
                    // now 12,500 reports 2,500. startTime is reset before the check, so a zero or
                    // negative duration is dropped rather than kept.
                    int duration = (int) (TimeUtils.now().currentDate().getTime() - this.startTime);
                    this.startTime = 0;
                    if (duration > 0) {
                        AccountApi.getInstance().reportStats(duration);
                    }
                }
            }

            // Runs on every resume of an IBase activity, whether or not a duration was reported.
            SyncManager.getInstance().uploadPending();
        }
    }

    public void updateLastTime() {
        this.lastTime = TimeUtils.now().currentDate().getTime();
        // Only the first call after a reset sets startTime; lastTime is refreshed on every call.
        if (this.startTime == 0) {
            this.startTime = TimeUtils.now().currentDate().getTime();
        }

    }

    public void init(Context ctx) {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 205));
        // Stored before the try block, so the context is kept even if a later startup step throws.
        this.context = ctx;

        // Steps run in this order; a throw skips every remaining step and is only logged.
        try {
            StatCache.getInstance().enqueue(Base64DecryptUtils.decrypt(new byte[]{}, 72), 0);
            AdController.getInstance().loadState();
            TimeUtils.now().syncTime();
            SyncManager.getInstance().initialize(ctx);
            DeviceModule.getInstance().startSync();
            AccountApi.getInstance().init();
            AdEvent.instance().init();
            StatCache.getInstance().initStartTime();
            StatCache.getInstance().loadSessionData();
            SyncManager.getInstance().dispatch();
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 168) + t);
        }

    }


    public void reportStat(int type, String name, String target) {
        HashMap<String, Object> params = AccountApi.getInstance().buildParams(type, name, target);
        // Goes through sendLog, so the event gets the same blocking checks and added fields as
        // other events.
        this.sendLog(HexDecryptUtils.decrypt(new byte[]{}, 208), params);
    }

    public void trackEvent(String event, HashMap<String, Object> params) {
        SyncManager.getInstance().trackEvent(event, params);
    }

    public void reportWithStrings(String event, HashMap<String, String> params) {
        StatCache.getInstance().reportEvent(event, params);
    }

    public void send(String event, HashMap<String, Object> params) {
        // Skips handleBlocked and fillParams; the map is saved as JSON and dispatched at once.
        SyncManager.getInstance().sendLog(event, new JSONObject(params).toString());
        SyncManager.getInstance().dispatch();
    }

    public void flushStats() {
        StatCache.getInstance().flushAll();
    }

    public void flush() {
        AdEvent.instance().flush();
    }

    public void onPause(Activity activity) {
        String screen = activity.getLocalClassName();
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 53) + screen);
        // Sets startTime only if none is running, so repeated pauses keep the earliest time.
        if (activity instanceof IBase && this.startTime == 0) {
            this.startTime = TimeUtils.now().currentDate().getTime();
        }

    }
}
