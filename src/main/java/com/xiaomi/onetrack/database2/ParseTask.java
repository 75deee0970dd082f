package com.xiaomi.onetrack.database2;

import java.util.Collections;

/**
 * Runs the server-pushed refresh that RetryScheduler queued: the message carries the app id
 * whose remote config is newer on the server, so that app id's config is fetched.
 */
public class ParseTask implements Runnable {
    private final RemoteConfigManager.ConfigHandler handler;
    private final String appId;

    public ParseTask(RemoteConfigManager.ConfigHandler handler, String appId) {
        this.handler = handler;
        this.appId = appId;
    }

    @Override
    public void run() {
        RemoteConfigManager.refreshConfigs(Collections.singletonList(appId));
    }
}
