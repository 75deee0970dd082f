/*
 * Runs delayed upload requests on a dedicated background thread and coalesces repeated requests so
 * that at most one is pending per message code. A single shared instance creates that thread,
 * attaches a handler to its looper and registers a broadcast receiver built from this scheduler.
 * Callers use triggerUpload, which schedules code 0 after a configured interval. When that message
 * fires, the handler calls UploadTask.upload on the background thread. Code 10 instead only checks
 * connectivity and, if online, queues code 0 one second later.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class UploadScheduler {
    private static final String TAG = null;
    /**
     * Only this code takes the connectivity-check path in handleMessage; every other code runs an
     * upload.
     */
    private static final int MSG_UPLOAD = 10;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built scheduler to
     * other threads.
     */
    private static volatile UploadScheduler instance;
    private SchedulerHandler handler;

    private BroadcastReceiver receiver = new SchedulerReceiver(this);

    public static final class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        /**
         * If a message with this code is already queued, the call only logs, so repeated triggers
         * inside one interval merge into the single pending upload.
         */
        public void schedule(int eventType) {
            //如果不包含这个事件
            if (!hasMessages(eventType)) {
                // The delay comes from configuration per code, so each code can wait a different
                // time.
                long interval = ConfigHelper.getInterval(eventType);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                        Base64DecryptUtils.decrypt(new byte[]{}, 124) + eventType
                        + Base64DecryptUtils.decrypt(new byte[]{}, 155) + interval);
                sendDelayed(eventType, interval);
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 134),
                        HexDecryptUtils.decrypt(new byte[]{}, 24) + eventType);
            }
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 197),
                    Base64DecryptUtils.decrypt(new byte[]{}, 209) + message.what);
            // 此消息只检查网络，联网时一秒后再发起上传
            if (message.what == MSG_UPLOAD) {
                boolean isConnected = NetworkUtils.isNetworkConnected();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 63),
                        Base64DecryptUtils.decrypt(new byte[]{}, 236) + isConnected);
                if (isConnected) {
                    // This replaces any pending code 0, even one with a longer configured delay,
                    // with a run one second from now.
                    sendDelayed(0, 1000);
                }
            } else {
                // Runs on the handler thread, so uploads run one at a time and never on the
                // caller's thread.
                UploadTask.upload();
            }
        }

        public void cancelAll() {
            // A null token matches everything, so all pending messages and callbacks of every code
            // are dropped.
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int eventType, long time) {
            // Removing first guarantees at most one queued message per code, even when called
            // directly from handleMessage.
            removeMessages(eventType);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 207),
                    Base64DecryptUtils.decrypt(new byte[]{}, 15) + eventType
                    + HexDecryptUtils.decrypt(new byte[]{}, 188) + time);
            sendEmptyMessageDelayed(eventType, time);
        }
    }

    public static SchedulerHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    public void triggerUpload() {
        // Code 0 means an upload when handled.
        getHandler(this).schedule(0);
    }

    private UploadScheduler() {
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 73));
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        thread.start();
        handler = new SchedulerHandler(thread.getLooper());
        // Registration runs last, after the handler exists.
        registerReceiver(AppContext.getContext());
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        // Without a context no receiver is registered, but scheduling through the handler still
        // works.
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 3));
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 72),
                    HexDecryptUtils.decrypt(new byte[]{}, 146) + e);
        }
    }
}
