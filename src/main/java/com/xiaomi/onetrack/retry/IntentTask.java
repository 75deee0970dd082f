/*
 * Handles a broadcast intent: for either of two recognised actions it logs, asks the Uploader to
 * send, and triggers the UploadScheduler; any other action does nothing.
 */
package com.xiaomi.onetrack.retry;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

public class IntentTask implements Runnable {
    public final EventHandler owner;
    public final Intent intent;

    public IntentTask(EventHandler eventHandler, Intent intent) {
        this.owner = eventHandler;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[] {},
                251))
                || action.equals(HexDecryptUtils.decrypt(new byte[] {},
                        213))) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 43),
                    Base64DecryptUtils.decrypt(new byte[] {}, 57));
            // Uses type 0 when the action equals a separately decoded string and type 2 otherwise;
            // the false flag is the same one SaveEventTask passes.
            int sendType = action.equals(Base64DecryptUtils.decrypt(
                    new byte[] {}, 224)) ? 0 : 2;
            Uploader.getInstance().sendMessage(sendType, false);
            UploadScheduler.getInstance().triggerUpload();
        }
    }
}
