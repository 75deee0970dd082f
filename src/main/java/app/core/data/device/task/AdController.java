/*
 * A singleton holding three event rules parsed from comma-separated strings in KeyValueStore: a
 * disabled set, a real-time set, and per-event delays in seconds. loadState clears and rebuilds
 * all three, so the rules are empty until it first runs. The synchronized queries read them under
 * the same lock. record posts a delayed send to AdManager through the thread pool.
 */
package app.core.data.device.task;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.support.ui.util.KeyValueStore;
import app.core.util.message.thread.ThreadPoolManager;

/**
 * The stats pipeline's event rules, kept in the store: events switched off, events sent at once,
 * and events held back for a number of seconds.
 */
public final class AdController {
    private static final AdController INSTANCE = new AdController();
    public static final String KEY_DISABLED = "stat_rule_disabled";
    public static final String KEY_REALTIME = "stat_rule_realtime";
    public static final String KEY_DELAYED = "stat_rule_delayed";

    private final Set<String> disabled = new HashSet<>();
    private final Set<String> realtime = new HashSet<>();
    private final Map<String, Integer> delays = new HashMap<>();

    public static AdController getInstance() {
        return INSTANCE;
    }

    public synchronized void loadState() {
        disabled.clear();
        realtime.clear();
        delays.clear();
        // Example: "a,b" disables a and b. Items are not trimmed, so "a, b" stores " b".
        disabled.addAll(split(KeyValueStore.getString(KEY_DISABLED, "")));
        realtime.addAll(split(KeyValueStore.getString(KEY_REALTIME, "")));
        // "event:seconds" pairs
        for (String pair : split(KeyValueStore.getString(KEY_DELAYED, ""))) {
            // Example: "login:30,pay:5" maps login to 30 and pay to 5. Entries such as "bad" or
            // "x:y" are skipped.
            String[] parts = pair.split(":");
            if (parts.length == 2) {
                try {
                    delays.put(parts[0], Integer.parseInt(parts[1]));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public synchronized boolean isEnabled(String event) {
        return !disabled.contains(event);
    }

    public synchronized boolean isBlocked(String event) {
        // Returns true when the event is in the real-time set.
        return realtime.contains(event);
    }

    public synchronized int getDelay(String event) {
        Integer delay = delays.get(event);
        // Returns -1 when no delay is configured for the event.
        return delay == null ? -1 : delay;
    }

    public void record(int delaySeconds, final String event, final Map<String, Object> params) {
        ThreadPoolManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // params is copied when the task runs, not when it is posted, so changes the
                // caller makes before the delay ends are included.
                AdManager.getInstance().send(event, new HashMap<String, Object>(params));
            }
        }, delaySeconds * 1000L);
    }

    private static Set<String> split(String value) {
        Set<String> set = new HashSet<>();
        // A null or empty string gives an empty set.
        if (!TextUtils.isEmpty(value)) {
            set.addAll(Arrays.asList(value.split(",")));
        }
        return set;
    }
}
