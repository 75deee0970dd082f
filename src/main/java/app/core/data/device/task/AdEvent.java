package app.core.data.device.task;

import app.sync.cache.SyncManager;

/**
 * Sends what the stats pipeline has stored: once at start when records are waiting, and on flush.
 */
public final class AdEvent {
    private static final AdEvent INSTANCE = new AdEvent();

    public static AdEvent instance() {
        return INSTANCE;
    }

    public void init() {
        if (SyncManager.getInstance().countPending() > 0) {
            SyncManager.getInstance().uploadPending();
        }
    }

    public void flush() {
        SyncManager.getInstance().uploadPending();
    }
}
