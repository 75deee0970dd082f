/*
 * Replays today's cached records to the listener, then deletes every cache file and clears the
 * busy flag that FileRecordStore.startUpload set before posting this task.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordListener;
import com.xiaomi.onetrack.util.Logger2;

import java.util.List;

import org.json.JSONObject;

public final class UploadTask implements Runnable {

    public final RecordListener listener;

    public UploadTask(RecordListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> jsonList = FileRecordStore.readRecords();
            // A null result (no file for today) and an empty list both skip the loop but still
            // reach clearRecords.
            if (jsonList != null && jsonList.size() > 0) {
                for (JSONObject json: jsonList) {
                    // optString returns an empty string for a missing key, so a record without a
                    // field is still passed to the listener.
                    String category = json.optString(Base64DecryptUtils.decrypt(new byte[] {}, 243));
                    String jsonData = json.optString(HexDecryptUtils.decrypt(new byte[] {}, 106));
                    listener.onRecord(category, jsonData);
                }
            }
            // Deletes every cache file, including today's and older files that were never read. If
            // the listener throws in the loop, this is skipped and the files stay for the next
            // upload.
            FileRecordStore.clearRecords(true);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 77), HexDecryptUtils.decrypt(new byte[] {}, 143) + e.toString());
        }
        // Placed outside the try so busy is cleared even after an exception; otherwise canUpload
        // would stay false.
        FileRecordStore.setBusy(false);
    }

}
