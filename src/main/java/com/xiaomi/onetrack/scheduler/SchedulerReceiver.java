/*
 * Each broadcast, whatever its action or extras, becomes one triggerUpload call on the
 * UploadScheduler given at construction; the intent itself is never read.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The UploadScheduler's receiver: each broadcast asks for an upload. */
public class SchedulerReceiver extends BroadcastReceiver {
    private final UploadScheduler scheduler;

    public SchedulerReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduler.triggerUpload();
    }
}
