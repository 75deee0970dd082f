package com.xiaomi.onetrack.retry;

import com.xiaomi.onetrack.database2.ConfigManager;

/** Started with each re-arm of the RetryHandler: refreshes the cloud config (upload intervals) when it is due. */
public class StartTaskRunnable implements Runnable {
    public final RetryHandler handler;

    public StartTaskRunnable(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ConfigManager.refreshConfig();
    }
}
