/*
 * Each broadcast it receives becomes a new RetryTask, built with this receiver, and posted to the
 * RetryHandler given at construction; onReceive itself does no other work.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Network-change receiver of the RetryHandler: re-arms the uploads. */
public class SyncController extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public SyncController(RetryHandler handler) {
        this.retryHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        retryHandler.post(new RetryTask(this));
    }
}
