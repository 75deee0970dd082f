/*
 * Runnable that shows a long Toast with a fixed message, using the manager's context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 描述：Toast提示任务
 */
public class FloatToastTask implements Runnable{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    /**
     * 描述：弹出Toast提示
     *
     * @param miFloatManager 悬浮窗控制器实例
     */
    public FloatToastTask(MiFloatManager miFloatManager) {
        this.manager = miFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread, so post this task
        // to such a thread.
        Toast.makeText(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 197), Toast.LENGTH_LONG).show();
    }
}
