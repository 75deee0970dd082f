/*
 * Runs the handshake with the bound SDK service on a worker thread once its binder is available.
 * It records the service version code, asks the service to accept this client, and only on result
 * 0 registers the client callback and stores the service on the SDKConnection. Code 2 goes to the
 * connection's denied callback and every other code to its failed callback, unless the service
 * reports a last error, which goes to onConnectError instead. On every path the connect latch, if
 * present, is counted down, and a connection whose result is not 0 is released.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 执行服务连接的任务
 */
public class ConnectServiceTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the SDKConnection whose app info, client info, callback, latch and service
     * slot this task reads and writes.
     */
    public final ServiceConnectionImpl serviceConnection;
    public final IGameCenterSDK sdk;

    public ConnectServiceTask(ServiceConnectionImpl serviceConnection, IGameCenterSDK sdk) {
        this.serviceConnection = serviceConnection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // When the patch proxy reports the call as supported, run returns at once and none of the
        // connect steps, the latch countdown or the release happen.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], void.class).isSupported) {
            return;
        }
        // Starts at -1 so that an exception thrown before ConnServiceNew returns still counts as a
        // failure in the finally block and the connection is released.
        int ret = -1;
        try {
            //1.获取服务版本号
            MiAppInfo.sServiceVerCode = SDKConnection.getServiceVersionCode(SDKConnection.getContext(serviceConnection.connection),
                    AppInfo.mainPackageName);
            ret = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.connection),
                    SDKConnection.getClientInfo(serviceConnection.connection));
            // The callback is registered and the service stored only for an accepted client.
            if (ret == 0) {
                sdk.registCallback(SDKConnection.getCallback(serviceConnection.connection),
                        SDKConnection.getClientInfo(serviceConnection.connection));
                SDKConnection.setService(serviceConnection.connection, sdk);
            } else {
                // In both non-zero branches a last-error record looked up by this app's id takes
                // precedence and is passed to onConnectError; only when none exists is the plain
                // denied or failed callback used.
                if (ret == 2) {
                    ErrorInfo errorInfo = null;
                    errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errorInfo == null) {
                        serviceConnection.connection.onConnectDenied();
                    } else {
                        serviceConnection.connection.onConnectError(errorInfo);
                    }
                } else {
                    ErrorInfo errorInfo = null;
                    errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errorInfo == null) {
                        serviceConnection.connection.onConnectFailed();
                    } else {
                        serviceConnection.connection.onConnectError(errorInfo);
                    }

                }
            }
            Log.i(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 21) + ret);
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 19), Logger.getStackTraceString(e));
        } finally {
            // Counted down on success, failure and exception alike, so a thread waiting on this
            // latch for the connect result is woken; the null check covers a connection with no
            // latch.
            if (SDKConnection.getConnectLatch(serviceConnection.connection) != null) {
                SDKConnection.getConnectLatch(serviceConnection.connection).countDown();
            }

            // 未连接成功时释放连接
            if (ret != 0) {
                // If registCallback or setService throws after a 0 result, ret is still 0 and the
                // connection is not released.
                SDKConnection.releaseConnection(serviceConnection.connection);
            }
        }
    }
}
