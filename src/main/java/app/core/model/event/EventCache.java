/*
 * Buffers analytics events until init() is called, then forwards each one to AdManager's sendLog;
 * after that, track() sends directly. Both methods lock the same instance, so an event tracked
 * during the replay waits and is sent after the queued ones.
 */
package app.core.model.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.data.device.task.AdManager;

/**
 * Holds the key events that come before the stats pipeline is started, then hands every event to it.
 */
public final class EventCache {
    private static final EventCache INSTANCE = new EventCache();

    private final List<Object[]> waiting = new ArrayList<>();
    private boolean started;

    public static EventCache getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, HashMap<String, String> eventMap) {
        // Copies into a fresh map, so later changes to the caller's map never reach a queued
        // event; a null map becomes empty parameters.
        HashMap<String, Object> params = new HashMap<String, Object>(eventMap == null ? new HashMap<String, String>() : eventMap);
        if (!started) {
            waiting.add(new Object[]{eventName, params});
            return;
        }
        AdManager.getInstance().sendLog(eventName, params);
    }

    @SuppressWarnings("unchecked")
    public synchronized void init() {
        // Set before the replay; a second init() finds the queue empty and sends nothing.
        started = true;
        for (Object[] event : waiting) {
            AdManager.getInstance().sendLog((String) event[0], (HashMap<String, Object>) event[1]);
        }
        waiting.clear();
    }
}
