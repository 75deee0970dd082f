/*
 * Runs a broadcast's work on a pool thread. It reads a key, an open flag and a notification id
 * from the intent, then looks up a file for the key through the notification helper. Only when a
 * file exists and the action matches one expected value does it open the file (if requested),
 * cancel the notification and cancel the cache task under that key.
 */
package com.app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

import app.cache.work.CacheTaskManager;
import app.core.util.message.notify.NotificationHelper;
import app.core.util.message.thread.ThreadPoolManager;
import app.core.support.ui.util.FileOpener;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The runnable captures the final context and intent, so every read and every cancel
        // happens after onReceive has returned.
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                String key = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 178));
                // The flag falls back to -1 when the extra is absent, and only the value 1 opens
                // the file.
                int openWhenFinish = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 150), -1);
                File file = NotificationHelper.getInstance(context).getFile(key);
                if (file != null && action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
                    int notifyId = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 57), 0);
                    if (openWhenFinish == 1) {
                        FileOpener.open(context, file);
                    }
                    NotificationHelper.getInstance(context).cancelNotification(notifyId);
                    CacheTaskManager.getInstance(context).cancelByKey(key);
                }
            }
        });
    }
}
