package com.xiaomi.onetrack.database2;

/** Fetches one item's remote config in the background. */
public class FetchTask implements Runnable {
    private final String itemName;

    public FetchTask(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public void run() {
        RemoteConfigManager.refreshConfig(itemName);
    }
}
