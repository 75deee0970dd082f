package com.talmetec;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.data.device.task.AdManager;

/**
 * Starts the app's own stats pipeline (the log that the tracker adapter writes to).
 */
public final class AnalyticsTracker {

    public static void start() {
        AdManager.getInstance().init(AppContextHolder.getInstance().getContext());
    }
}
