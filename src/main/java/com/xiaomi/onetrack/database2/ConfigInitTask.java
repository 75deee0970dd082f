package com.xiaomi.onetrack.database2;

/** Loads the cloud config at start when it is missing or expired. */
public class ConfigInitTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.refreshConfig();
    }
}
