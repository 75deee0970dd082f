/*
 * Runnable bound to a SyncController that, when run, starts its retry handler's task and, if the
 * network is connected, queues upload messages 0, 1 and 2 on that handler at their configured
 * intervals.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class RetryTask implements Runnable {
    public final SyncController owner;

    public RetryTask(SyncController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        // startTask runs before the network check, so it fires even when offline.
        owner.retryHandler.startTask();
        try {
            boolean hasNet = NetworkUtils.isNetworkConnected();
            byte[] tagBytes = new byte[]{97, 82, 108, 49, 71, 110, 115, 102, 83, 121, 74, 80, 75, 108, 103, 61, 10};
            Logger2.log(Base64DecryptUtils.decrypt(tagBytes, 60), HexDecryptUtils.decrypt(new byte[]{}, 52) + hasNet);
            if (hasNet) {
                // Queue each message type with its configured interval unless one is already pending.
                int[] typeState = new int[]{0, 1, 2};
                for (int stage : typeState) {
                    int backoff = ConfigHelper.getInterval(stage);
                    // Skipping ids already queued stops repeated runs from stacking duplicates or
                    // restarting pending timers.
                    if (!owner.retryHandler.hasMessages(stage)) {
                        owner.retryHandler.sendEmptyMessageDelayed(stage, backoff);
                    }
                }
            }
        } catch (Exception err) {
            // Any exception from the network check, ConfigHelper or the handler is logged and
            // swallowed, so run never throws.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 120) + err);
        }
    }
}
