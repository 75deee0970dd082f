/*
 * Shows a short Toast on the owning InitTask's context. InitTask posts it to the main handler when
 * the init request returns code 1549, so the Toast appears on the main thread rather than on the
 * thread running InitTask.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 在主线程弹出Toast提示
 */
public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InitTask owner;

    public InitFailToastTask(InitTask initTask) {
        this.owner = initTask;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], void.class).a) {
            return;
        }
        Toast.makeText(owner.context, HexDecryptUtils.decrypt(new byte[]{}, 5), Toast.LENGTH_SHORT).show();
    }
}
