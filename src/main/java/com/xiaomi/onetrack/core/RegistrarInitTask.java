/*
 * Runnable whose run calls the static ReceiverRegistrar.register with the stored context, on
 * whichever thread runs it.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;

/** Registers the ReceiverRegistrar's receiver off the caller's thread. */
public class RegistrarInitTask implements Runnable {
    private final ReceiverRegistrar registrar;
    private final Context context;

    public RegistrarInitTask(ReceiverRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
