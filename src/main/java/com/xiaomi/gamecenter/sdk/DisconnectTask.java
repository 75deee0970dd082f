/*
 * Tears down the shared SDKConnection as a Runnable, logging before and after the disconnect.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 断开连接命令
 */
public class DisconnectTask implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public DisconnectTask(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public void run() {
        // When PatchProxy reports a redirect, the body is skipped entirely, including the lock and
        // the disconnect.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], void.class).a) {
            return;
        }
        // Holding MiCommplatform.serviceLock keeps the disconnect from interleaving with any other
        // block synchronized on that lock, and the second log entry is written only after
        // disconnect() returns.
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 129));
            SDKConnection.getInstance().disconnect();
            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 218));
        }
    }
}
