/*
 * Singleton holding one run's stats state. loadSessionData bumps the stored launch count and
 * merges the stored common parameters into persistedData, and initStartTime stamps the session
 * start that getParams measures from. Counters added with enqueue add up in memory until flushAll
 * sends each one as a log through AdManager and clears them. persistedData is written back to
 * KeyValueStore as JSON after every merge.
 */
package app.stats;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.core.data.device.task.AdManager;
import app.core.support.ui.util.KeyValueStore;

/**
 * The stats pipeline's session data: launch count, session start, common parameters kept across runs,
 * and counters waiting to be logged.
 */
public final class StatCache {
    private static final StatCache INSTANCE = new StatCache();
    /**
     * Keys in KeyValueStore for the launch count, the first start time and the JSON of the common
     * parameters.
     */
    private static final String KEY_LAUNCHES = "stat_launch_count";
    private static final String KEY_FIRST = "stat_first_time";
    private static final String KEY_PARAMS = "stat_common_params";

    /**
     * Public and unsynchronised; code that changes it directly skips the save that parseRecord and
     * updateFromMap do.
     */
    public HashMap<String, Object> persistedData = new HashMap<>();
    /**
     * Maps a counter name to its summed value, guarded by this object's lock through enqueue and
     * flushAll.
     */
    private final HashMap<String, Integer> pending = new HashMap<>();
    private long startTime;
    private int launchCount;

    public static StatCache getInstance() {
        return INSTANCE;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void initStartTime() {
        startTime = System.currentTimeMillis();
        // Only the first start ever is kept; 0 means nothing is stored yet.
        if (KeyValueStore.getLong(KEY_FIRST, 0) == 0) {
            KeyValueStore.putLong(KEY_FIRST, startTime);
        }
    }

    public void loadSessionData() {
        // The stored count plus one, so the first launch reads 1; each call counts another launch.
        launchCount = KeyValueStore.getInt(KEY_LAUNCHES, 0) + 1;
        KeyValueStore.putInt(KEY_LAUNCHES, launchCount);
        // Stored values overwrite keys of the same name already in persistedData.
        parseRecord(KeyValueStore.getString(KEY_PARAMS, ""));
    }

    public Object buildUsageMap(String name, int type) {
        HashMap<String, Object> usage = new HashMap<>();
        usage.put("name", name);
        usage.put("type", type);
        usage.put("launches", getLaunchCount());
        usage.put("first", KeyValueStore.getLong(KEY_FIRST, 0));
        return usage;
    }

    public Map<String, Object> getParams(String event, int type) {
        HashMap<String, Object> params = new HashMap<>();
        // 0 until initStartTime runs, else milliseconds since it ran; event is not used.
        params.put("session_ms", startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
        params.put("type", type);
        return params;
    }

    public void parseRecord(String record) {
        if (record == null || record.length() == 0) {
            return;
        }
        try {
            JSONObject json = new JSONObject(record);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                persistedData.put(key, json.get(key));
            }
            // Writes the merged map straight back; a record that fails to parse is printed and
            // otherwise ignored.
            save();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateFromMap(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        persistedData.putAll(params);
        save();
    }

    public synchronized void enqueue(String name, int value) {
        Integer old = pending.get(name);
        // Sums per name, so enqueue("x", 2) then enqueue("x", 3) leaves 5 for flushAll.
        pending.put(name, (old == null ? 0 : old) + value);
    }

    public void reportEvent(String event, HashMap<String, String> params) {
        // A null params map is sent as an empty map.
        AdManager.getInstance().sendLog(event, new HashMap<String, Object>(params == null ? new HashMap<String, String>() : params));
    }

    public synchronized void flushAll() {
        for (Map.Entry<String, Integer> entry : pending.entrySet()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("value", entry.getValue());
            AdManager.getInstance().sendLog(entry.getKey(), params);
        }
        // Cleared after the loop so each counter is sent once.
        pending.clear();
    }

    private void save() {
        KeyValueStore.putString(KEY_PARAMS, new JSONObject(persistedData).toString());
    }
}
