/*
 * Receives the bind result for the SDK service and hands it to the owning SDKConnection. On
 * connect it resets the connection state except on one named ROM, wraps the binder as
 * IGameCenterSDK and queues a ConnectServiceTask on the work executor to finish the handshake. On
 * disconnect it resets the state and clears the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * 监听服务连接结果的回调类
 */
public class ServiceConnectionImpl implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with ConnectServiceTask, which reads this field to reach the same connection.
     */
    public final SDKConnection connection;

    public ServiceConnectionImpl(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // When the patch proxy reports the call as supported, the binder is neither wrapped nor
        // passed on and no ConnectServiceTask is queued.
        if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 289,
                new Class[]{ComponentName.class, IBinder.class}, void.class).isSupported) {
            return;
        }
        Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 170));

        OSUtils.ROM rom = OSUtils.getRom();
        if (!HexDecryptUtils.decrypt(new byte[]{}, 119).equalsIgnoreCase(rom.name())) {
            connection.resetState();
        }
        // The service is not stored here; ConnectServiceTask stores it only after ConnServiceNew
        // returns 0.
        final IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);

        //connnectService比较耗时，放到线程池中处理
        AppExecutors.getInstance().getWorkExecutor().execute(new ConnectServiceTask(this, sdk));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class},
                void.class).isSupported) {
            return;
        }
        connection.resetState();
        // Clears the service that ConnectServiceTask stored on success, so the connection no
        // longer holds the disconnected binder until a later connect succeeds.
        SDKConnection.setService(connection, null);
        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 231));
    }
}
