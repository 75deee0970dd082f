/*
 * Runnable that takes the float button and its menu out of the window, clears the manager's menu
 * reference and attached flag, and then can rebuild and restore the float. All of its state lives
 * in the MiFloatManager passed in, which it reads and writes through the manager's static
 * accessors. Any exception is logged and not rethrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.WindowViewUtils;

/**
 * 描述：浮标清理任务类
 */
public class FloatCleanupTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * When true, run() calls refreshFloatView after both views have been removed.
     */
    public final boolean restoreFloat;

    /**
     * 描述：构造方法，进行清理任务初始化
     *
     * @param manager      悬浮窗控制器
     * @param restoreFloat 清理任务后是否刷新浮标
     */
    public FloatCleanupTask(MiFloatManager manager, boolean restoreFloat) {
        this.manager = manager;
        this.restoreFloat = restoreFloat;
    }

    @Override
    public void run() {
        // If PatchProxy reports this call as supported, the whole body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            //移除浮标
            WindowViewUtils.removeView(MiFloatManager.getFloatWindowView(manager));
            //移除菜单
            WindowViewUtils.removeView(MiFloatManager.getMenuView(manager));
            // With the reference cleared, getMenuView returns null afterwards, and the null checks
            // in FloatEventHandler then treat the menu as absent.
            MiFloatManager.setMenuView(manager, null);
            MiFloatManager.setFloatAttached(manager, false);

            if (restoreFloat) {
                MiFloatManager.refreshFloatView(manager);
            }
            // The visibility check comes after the optional refresh, so restoreView runs on
            // whatever state refreshFloatView left.
            if (MiFloatManager.isFloatVisible(manager)) {
                MiFloatManager.mFloatView.restoreView();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 77) + Logger.getStackTraceString(e));
        }
    }
}
