/*
 * Runnable that rebuilds the float on the MiFloatManager singleton: it creates the float with the
 * given manager's context and then checks whether the float can be shown. The manager passed to
 * the constructor is used only for its context, while both calls go to getInstance(). Any
 * Throwable, including an Error, is caught and logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 描述：浮标重建初始化类
 */
public class FloatStartTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    /**
     * 描述：浮标重建初始化
     *
     * @param manager 悬浮窗控制器实例
     */
    public FloatStartTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            //开始执行浮标重建
            MiFloatManager.getInstance().createFloat(MiFloatManager.getContext(manager));
            //判断浮标是否可以显示出来
            MiFloatManager.getInstance().checkFloatShow();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 163) + Logger.getStackTraceString(e));
        }
    }

}
