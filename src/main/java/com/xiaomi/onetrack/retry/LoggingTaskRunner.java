/*
 * Same lazy single-thread runner as BackgroundTaskRunner, but it writes a debug log line with the
 * calling thread's id on every post and when the thread is created. ensureThread is public, so
 * callers can start the thread ahead of the first post.
 */
package com.xiaomi.onetrack.retry;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggingTaskRunner {
  private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 105);
  private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 119);
  private static Handler handler;

  public static void ensureThread() {
    if (handler == null) {
      synchronized (LoggingTaskRunner.class) {
        if (handler == null) {
          Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils
              .decrypt(new byte[]{}, 24) + Thread.currentThread().getId());
          HandlerThread thread = new HandlerThread(threadName);
          thread.start();
          handler = new Handler(thread.getLooper());
        }
      }
    }
  }

  public static void post(Runnable task) {
    // The id logged is the caller's, not the worker's, since this runs before the task is queued.
    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils
        .decrypt(new byte[]{}, 14) + Thread.currentThread().getId());
    ensureThread();
    handler.post(task);
  }
}
