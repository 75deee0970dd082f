/*
 * Initializes and exposes SDK readiness and the OUID through AbstractSdk.ProxyHandler.instance,
 * keeping state in the shared SdkState fields; init must run first, because the other two methods
 * throw until it has.
 */
package app.ouid.sdk.open.api.client;

import android.content.Context;

import app.ouid.base.common.impl.support.AbstractSdk;
import app.ouid.base.common.impl.support.SdkState;

public class AdEvent {

    /* 初始化SDK */
    public static void init(Context context) {
        // Readiness is computed from the application context and stored before the initialized
        // flag is set.
        SdkState.sdkReady = AbstractSdk.ProxyHandler.instance.checkReady(context.getApplicationContext());
        SdkState.initialized = true;
    }

    /* SDK是否就绪，未初始化时抛出异常 */
    public static boolean isSdkReady() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.sdkReady;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return AbstractSdk.ProxyHandler.instance.getValue(context.getApplicationContext(), "OUID");
    }
}
