/*
 * Drives event uploads on a Looper thread: each message id other than the retry id is handed to
 * the uploader as an event id, and a failed upload arms one delayed retry message. The retry
 * message re-uploads event id 2, doubling the shared backoffDelay after each failure up to twenty
 * minutes and resetting it to ten seconds on success. scheduleMessage queues upload ids at their
 * configured interval, or at once when forced, and does nothing while a retry is pending.
 * Construction also registers a network receiver whose callbacks run on this handler.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String logTag = null;

    /**
     * Message id reserved for the backoff retry; the upload ids 0, 1 and 2 queued by RetryTask
     * must stay distinct from it.
     */
    private final int MSG_RETRY = 1000;
    private final static int SHORT_TIMEOUT = 5 * 1000;
    private final static int MEDIUM_TIMEOUT = 15 * 1000;
    private final int DEFAULT_BACKOFF = 10 * 1000;
    private final static int MAX_INTERVAL = 20 * 60 * 1000;
    private final int maxInterval = MAX_INTERVAL;
    /**
     * Current retry delay in ms, used both for the first retry after a failed upload and for each
     * later backoff step.
     */
    private int backoffDelay = DEFAULT_BACKOFF;
    private AtomicBoolean runningFlag = new AtomicBoolean(false);
    /**
     * The receiver is built around this handler so its callbacks can reach it.
     */
    private BroadcastReceiver networkReceiver = new SyncController(this);

    public RetryHandler(Looper looper) {
        super(looper);
        // Registering in the constructor makes the receiver live as soon as the handler exists; a
        // null context skips registration.
        registerNetworkReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getRunningFlag(RetryHandler handler) {
        return handler.runningFlag;
    }

    // Doubles the retry delay (up to the maximum) while the upload keeps failing.
    private void scheduleBackoff() {
        // Only event id 2 is retried here, whatever id failed originally.
        boolean outcome = Uploader.getInstance().uploadByEventId(2);
        if (!outcome) {
            // Dropping any queued retry keeps a single retry pending. Example: delays go 20000,
            // 40000, up to 640000, then 1280000 is clamped to 1200000.
            this.removeMessages(1000);
            backoffDelay *= 2;
            if (backoffDelay > maxInterval) {
                backoffDelay = maxInterval;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 183) + backoffDelay);
            this.sendEmptyMessageDelayed(1000, backoffDelay);
        } else {
            backoffDelay = DEFAULT_BACKOFF;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 31));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // All three ConfigHelper checks must pass; otherwise the message is only logged and
        // dropped, with no retry scheduled.
        if (ConfigHelper.hasValidIds() && ConfigHelper.isNetworkConnected() && !ConfigHelper.getEnabled()) {
            int id = msg.what;
            switch (id) {
                case MSG_RETRY:
                    scheduleBackoff();
                    break;

                default:
                    boolean upSuccess = Uploader.getInstance().uploadByEventId(id);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 32) + upSuccess + Base64DecryptUtils.decrypt(new byte[]{}, 45) + id);
                    if (!upSuccess) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 32));
                        // Only one retry is armed at a time, waiting the current backoffDelay
                        // without doubling it; failures while it is pending add nothing.
                        if (!hasMessages(MSG_RETRY)) {
                            sendEmptyMessageDelayed(MSG_RETRY, backoffDelay);
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 130) + backoffDelay);
                        }
                    }
                    break;
            }
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 172) + ConfigHelper.hasValidIds() + HexDecryptUtils.decrypt(new byte[]{}, 128) + ConfigHelper.isNetworkConnected() + Base64DecryptUtils.decrypt(new byte[]{}, 107) + ConfigHelper.getEnabled());
        }
    }

    public void scheduleMessage(int msgId, boolean force) {
        // While a retry is pending every request is ignored, forced ones included.
        if (hasMessages(MSG_RETRY)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 89) + msgId);
            return;
        }
        if (force) {
            // A forced call drops the queued message so it is sent again with delay 0.
            removeMessages(msgId);
        }
        if (!hasMessages(msgId)) {
            long delayInterval = force ? 0 : ConfigHelper.getInterval(msgId);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 122) + msgId + HexDecryptUtils.decrypt(new byte[]{}, 2) + delayInterval);
            postDelayedMessage(msgId, delayInterval);
        }
    }

    private void registerNetworkReceiver(Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 209));
            // Passing this handler as the scheduler runs onReceive on this handler's Looper
            // thread; registration errors are logged, not thrown.
            ctx.registerReceiver(networkReceiver, filter, null, this);
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 233) + e);
        }
    }

    private void postDelayedMessage(int msgId, long delayInterval) {
        // Removing first keeps at most one message of this id queued, restarting its timer.
        removeMessages(msgId);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 27) + msgId + HexDecryptUtils.decrypt(new byte[]{}, 206) + delayInterval);
        sendEmptyMessageDelayed(msgId, delayInterval);
    }

    public void startTask() {
        // The work runs through BackgroundTaskRunner rather than on the caller's thread.
        BackgroundTaskRunner.post(new StartTaskRunnable(this));
    }
}
