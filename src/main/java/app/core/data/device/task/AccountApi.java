/*
 * A singleton that keeps a running foreground time in memory and mirrors it to KeyValueStore after
 * each report. init must run first to load the stored total; otherwise reportStats adds to 0 and
 * overwrites the saved figure. Example: stored 5000, then init, then reportStats(1500) saves 6500.
 * onMessage only logs, and buildParams returns a fresh map holding type, name and target.
 */
package app.core.data.device.task;

import java.util.HashMap;
import java.util.Map;

import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.Logger2;

/**
 * The stats pipeline's account side: level records, foreground time, and the last record logged.
 */
public final class AccountApi {
    private static final AccountApi INSTANCE = new AccountApi();
    private static final String KEY_FOREGROUND = "stat_foreground_ms";

    public long foregroundMillis;

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    public void init() {
        foregroundMillis = KeyValueStore.getLong(KEY_FOREGROUND, 0);
    }

    public void onMessage(String event, Map<String, Object> params) {
        Logger2.log("StatLog", event + " " + params);
    }

    public void reportStats(int durationMillis) {
        foregroundMillis += durationMillis;
        KeyValueStore.putLong(KEY_FOREGROUND, foregroundMillis);
    }

    public HashMap<String, Object> buildParams(int type, String name, String target) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("name", name);
        params.put("target", target);
        return params;
    }
}
