/*
 * Wraps AdEvent behind a provider object: getProvider calls AdEvent.init only while
 * SdkState.initialized is false, and both queries forward to AdEvent.
 */
package app.ouid.provider;

import android.content.Context;

import app.ouid.sdk.open.api.client.AdEvent;

/**
 * The id SDK's front: whether the device supports an OUID, and its value.
 */
public final class OuidClient {
    private final Context context;

    private OuidClient(Context context) {
        // Keeps the application context, so the client does not hold on to a passed Activity.
        this.context = context.getApplicationContext();
    }

    public static OuidClient getProvider(Context context) {
        OuidClient client = new OuidClient(context);
        if (!app.ouid.base.common.impl.support.SdkState.initialized) {
            AdEvent.init(client.context);
        }
        return client;
    }

    public boolean isSupported() {
        return AdEvent.isSdkReady();
    }

    public String getOuid() {
        return AdEvent.getOuid(context);
    }
}
