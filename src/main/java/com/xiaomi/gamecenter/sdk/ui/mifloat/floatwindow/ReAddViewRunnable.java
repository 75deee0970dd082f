/*
 * Removes the float layout from the root layout and adds it back, sized to manager.floatBounds. It
 * then reattaches the float view to the layout and restarts a delayed handler message 1008.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Desc:// 重新添加浮标视图
 */

public class ReAddViewRunnable implements Runnable {
    public final MiFloatManager manager;

    public ReAddViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        PatchProxyResult proxy_1241 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE);
        if (proxy_1241.isSupported) {
            return;
        }
        MiFloatManager.getRootLayout(manager).removeView(MiFloatManager.getFloatLayout(manager));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(manager.floatBounds
                .width, manager.floatBounds.height);
        // If the layout still has a parent after removeView, that parent is some other container.
        // This is only logged, and the addView below would then throw IllegalStateException.
        if (MiFloatManager.getFloatLayout(manager).getParent() != null) {
            Logger.e(MiFloatManager.getTag(),
                    HexDecryptUtils.decrypt(new byte[]{}, 211));

        }
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getFloatLayout(manager), layoutParams);
        MiFloatManager.getFloatLayout(manager).attach(MiFloatManager.getFloatView(manager));
        MiFloatManager.getHandler(manager).removeMessages(1008);
        // Removing before sending keeps only one 1008 pending, due 500 ms after the latest run.
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
