/*
 * Drains stored events to the network in rounds once three checks pass: a flag read through
 * EnvironmentInfo must be unset, the network must be connected, and the event count must be
 * nonzero. Each round clears sent rows, reads a batch, uploads each record on its own, then
 * deletes the records that succeeded and marks the rest as sent. It stops when a batch is empty,
 * when the batch reports it is finished, or after 21 rounds. Any exception is logged and
 * swallowed.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventDatabaseManager;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.net.EventUploader;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class UploadTask {
    private static final String TAG = null;

    public static void upload() {
        try {
            if (!checkPreconditions()) {
                return;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 171),
                    HexDecryptUtils.decrypt(new byte[]{}, 113));
            // The bound is inclusive, so i runs 0 through 20, allowing 21 batches per call.
            for (int i = 0; i <= 20; i++) {
                //检测DB
                EventDatabaseManager.getInstance().deleteSent();
                QueryResult result = EventDatabaseManager.getInstance().queryEvents();
                // A null result, a null list or an empty list all end the whole call, not just
                // this round.
                if (result == null || result.events == null || result.events.size() <= 0) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 101),
                            HexDecryptUtils.decrypt(new byte[]{}, 119));
                    // 查不到事件，或者数量为0
                    return;
                }
                // 执行上传
                ArrayList<Integer> uploadedIds = new ArrayList<>();
                ArrayList<Integer> unUploadIds = new ArrayList<>();
                for (EventRecord eventRecord : result.events) {
                    // Records are sent one per request, so one failure does not block the rest of
                    // the batch.
                    boolean isSuccess = EventUploader.upload(eventRecord.getContent());
                    int id = eventRecord.getId();
                    if (isSuccess) {
                        uploadedIds.add(id);
                    } else {
                        unUploadIds.add(id);
                    }
                }
                // Each database write is skipped when its list is empty.
                if (uploadedIds.size() > 0) {
                    EventDatabaseManager.getInstance().deleteByIds(uploadedIds);
                }
                if (unUploadIds.size() > 0) {
                    EventDatabaseManager.getInstance().markSent(unUploadIds);
                }
                // If the batch is not finished, the loop goes on to another round.
                if (result.finished) {
                    // 没有更多待上传，退出
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 107),
                            HexDecryptUtils.decrypt(new byte[]{}, 140));
                    return;
                }
            }
        } catch (Throwable throwable) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 231),
                    HexDecryptUtils.decrypt(new byte[]{}, 134) + throwable.getMessage());
        }
    }

    /**
     * Checks run cheapest first and stop at the first failure, so the database is not read while
     * offline or while the flag is set.
     */
    private static boolean checkPreconditions() {
        boolean isAppDisabled = EnvironmentInfo.isFlagSet(Base64DecryptUtils.decrypt(new byte[]{}, 33));
        if (isAppDisabled) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 42),
                    Base64DecryptUtils.decrypt(new byte[]{}, 179));
            return false;
        }
        boolean isNetworkOnline = NetworkUtils.isNetworkConnected();
        if (!isNetworkOnline) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 157),
                    HexDecryptUtils.decrypt(new byte[]{}, 125));
            return false;
        }
        long size = EventDatabaseManager.getInstance().getCount();
        // Only an exact zero stops the upload here.
        if (size == 0) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 134),
                    HexDecryptUtils.decrypt(new byte[]{}, 145));
            return false;
        }
        return true;
    }
}
