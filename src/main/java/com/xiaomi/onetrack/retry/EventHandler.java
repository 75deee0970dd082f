package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the store's broadcast actions and hands each to an IntentTask off the main thread. */
public class EventHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BackgroundTaskRunner.post(new IntentTask(this, intent));
    }
}
