/*
 * Runs submitted tasks one at a time, in the order posted, on a single HandlerThread created on
 * first use.
 */
package com.xiaomi.onetrack.retry;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * Runs posted tasks on a lazily started background thread.
 */
public class BackgroundTaskRunner {
  private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 35);
  private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 205);
  private static Handler handler;

  private static void ensureThread() {
    // Double-checked locking: the unlocked test skips the lock once handler is set, and the locked
    // test stops two first callers from starting two threads.
    if (handler == null) {
      synchronized (BackgroundTaskRunner.class) {
        if (handler == null) {
          HandlerThread thread = new HandlerThread(threadName);
          thread.start();
          handler = new Handler(thread.getLooper());
        }
      }
    }
  }

  public static void post(Runnable task) {
    ensureThread();
    handler.post(task);
  }
}
