/*
 * Receives the result of the NoticeManager.requestNotice call that FaultNoticeTask makes when no
 * fault notice is active. Success logs the returned data and failure logs a fixed message; neither
 * callback does anything else.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class NoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaultNoticeTask task;

    public NoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 213, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The response string is only appended to the log message; it is not parsed or passed on
        // here.
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 183) + data);
    }

    @Override
    public void onFailed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 212, new Class[]{}, void.class).isSupported) {
            return;
        }

        // onFailed receives no argument, so only a fixed decrypted message is logged.
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 88));
    }
}
