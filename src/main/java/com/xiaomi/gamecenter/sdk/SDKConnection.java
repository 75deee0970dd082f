/*
 * Singleton that binds to the service package named by AppInfo.mainPackageName. It keeps the bound
 * service and a state code in static volatile fields: -1 for not connected, 0 for connected, 2 for
 * denied. connect binds once per application context and reports a failed bind at once. The
 * binding callback object reaches the private fields through the static accessors. Failure reports
 * are posted to MainHandler and reach the callback only while the state is not 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * The binding to the game-centre service. State 0 = connected; the service's answers go to the
 * connection callback (TimeoutDialogManager).
 */
public class SDKConnection {
    private static final String TAG = "SDKConnection";
    private static final SDKConnection sInstance = new SDKConnection();
    /**
     * Static and volatile, so any thread reads the latest service and state without locking.
     */
    private static volatile IGameCenterSDK service;
    private static volatile int state = -1;

    /**
     * Fixed to the TimeoutDialogManager singleton, so every connection event reaches that dialog
     * manager.
     */
    private final Callback callback = TimeoutDialogManager.getInstance();
    private Context context;
    private MiAppInfo appInfo;
    /**
     * Replaced by a fresh latch with a count of 1 on each connect that binds; getConnectLatch
     * hands it out.
     */
    private CountDownLatch connectLatch;
    private ServiceConnectionImpl serviceConnection;

    public interface Callback {
        void connected(IGameCenterSDK service);

        void onConnectFailed();

        void onTimeout();

        void onTimeoutCanceled();
    }

    public static SDKConnection getInstance() {
        return sInstance;
    }

    public synchronized void connect(Context ctx, MiAppInfo info) {
        // A repeat call with the same application context, made while a connection object exists,
        // does nothing.
        if (serviceConnection != null && context == ctx.getApplicationContext()) {
            return;
        }
        context = ctx.getApplicationContext();
        appInfo = info;
        // Set before binding, so the manager has the context by the time any callback for this
        // attempt runs.
        TimeoutDialogManager.getInstance().setContext(context);
        connectLatch = new CountDownLatch(1);
        serviceConnection = new ServiceConnectionImpl(this);
        Intent intent = new Intent();
        intent.setPackage(AppInfo.mainPackageName);
        boolean bound = false;
        try {
            // bindService can throw, for example a SecurityException; the exception is logged and
            // treated like a false return.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.e(TAG, Logger.getStackTraceString(e));
        }
        // On failure the connection object is cleared so the next connect tries again, and the
        // failure goes to the callback.
        if (!bound) {
            serviceConnection = null;
            onConnectFailed();
        }
    }

    public static int getServiceVersionCode(Context context, String packageName) {
        return AppInfo.getVersionCode(context, packageName);
    }

    public static Context getContext(SDKConnection c) {
        return c.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection c) {
        return c.appInfo;
    }

    public static String getClientInfo(SDKConnection c) {
        return c.context.getPackageName();
    }

    public static Callback getCallback(SDKConnection c) {
        return c.callback;
    }

    public static void setService(SDKConnection c, IGameCenterSDK s) {
        service = s;
        // A null service resets the state to -1; any other value sets it to 0.
        state = s != null ? 0 : -1;
    }

    public static CountDownLatch getConnectLatch(SDKConnection c) {
        return c.connectLatch;
    }

    public static void releaseConnection(SDKConnection c) {
        c.disconnect();
    }

    public static int getConnectState() {
        return state;
    }

    public static IGameCenterSDK getService() {
        return service;
    }

    public void close() {
        TimeoutDialogManager.getInstance().dismissTimeoutDialog();
    }

    public synchronized void disconnect() {
        if (serviceConnection != null && context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Logger.e(TAG, Logger.getStackTraceString(e));
            }
        }
        // These are cleared even when unbinding throws or nothing was bound, so the next connect
        // binds again.
        serviceConnection = null;
        service = null;
        state = -1;
    }

    public void onLoginSuccess() {
        Logger.d(TAG, "login success on the service");
    }

    public void onConnectDenied() {
        // State 2 is set first; onConnectFailed skips its report only when the state is 0, so the
        // denial is reported.
        state = 2;
        Logger.e(TAG, "connection denied");
        onConnectFailed();
    }

    public void onConnectError(ErrorInfo errorInfo) {
        Logger.e(TAG, "connection error " + errorInfo);
        onConnectFailed();
    }

    public void onConnectFailed() {
        // Once connected, later failure reports are dropped. Posting runs the callback on
        // MainHandler's thread, whichever thread reported the failure.
        if (state == 0) {
            return;
        }
        MiCommplatform.MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFailed();
            }
        });
    }

    public void resetState() {
        // Only the state is reset; the service reference and the binding are left as they are.
        state = -1;
    }
}
