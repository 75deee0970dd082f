/*
 * Runs posted tasks in order on one background thread, which is created on the first post and
 * reused by every later post.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 166);
    private static Handler handler;
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 86);

    /**
     * handler is checked twice, outside and inside the class lock, so only the first caller starts
     * the HandlerThread and later calls skip locking.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // The runnable is queued at the back of the looper's queue, so tasks run one at a time in
        // posting order.
        handler.post(runnable);
    }
}
