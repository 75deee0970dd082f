/*
 * Registers one shared ActionReceiver for two broadcast actions and keeps a lazily created
 * singleton whose constructor posts a RegistrarInitTask to BackgroundTaskRunner. init and register
 * are independent of each other. init creates the instance on its first call only, while register
 * adds the receiver and filter on the given context every time it is called.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.retry.BackgroundTaskRunner;

public class ReceiverRegistrar {
    private static ReceiverRegistrar instance;
    private final static String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 134);

    /**
     * One receiver object is shared by every registration made through this class.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();

    public static void init(Context context) {
        // Once the instance exists, later init calls do nothing, so the background task is posted
        // only once.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    public static void register(Context context) {
        registerActionFilter(context);
    }

    private ReceiverRegistrar(Context context) {
        // The task receives the application context rather than the caller's context, so it does
        // not keep an Activity or Service alive.
        Context ctx = context.getApplicationContext();
        BackgroundTaskRunner.post(new RegistrarInitTask(this, ctx));
    }

    private static void registerActionFilter(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 175));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 45));
        // Each call registers the same receiver again on the given context, with a filter holding
        // the two actions.
        context.registerReceiver(receiver, filter);
    }
}
