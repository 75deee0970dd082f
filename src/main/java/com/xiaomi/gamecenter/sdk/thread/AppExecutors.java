/*
 * Eagerly created singleton handing out executors; both methods return the same cachedPool of
 * ThreadPoolManager, so I/O work and other work share one pool.
 */
package com.xiaomi.gamecenter.sdk.thread;

import app.core.util.message.thread.ThreadPoolManager;

import java.util.concurrent.Executor;

/** The SDK's background executors, on the app's shared pools. */
public class AppExecutors {
    private static final AppExecutors sInstance = new AppExecutors();

    public static AppExecutors getInstance() {
        return sInstance;
    }

    public Executor ioExecutor() {
        return ThreadPoolManager.getInstance().cachedPool;
    }

    public Executor getWorkExecutor() {
        return ThreadPoolManager.getInstance().cachedPool;
    }
}
