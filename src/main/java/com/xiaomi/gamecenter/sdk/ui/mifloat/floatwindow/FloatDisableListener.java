/*
 * Click handler that turns the sensor feature off. It stores false under a preference key,
 * unregisters the manager's sensor listener, dismisses the dialog and then notifies the optional
 * callback. The manager supplies the context, the sensor manager and the listener, while the
 * dialog and the callback are fixed at construction.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 描述：关闭重力感应监听器
 */
public class FloatDisableListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback callback;

    /**
     * 描述：点击后禁用重力感应
     *
     * @param miFloatManager 悬浮窗控制器实例
     * @param dialog          Dialog
     * @param callback        Dialog关闭后的回调
     */
    public FloatDisableListener(MiFloatManager miFloatManager, Dialog dialog, MiFloatManager.DialogCallback callback) {
        this.manager = miFloatManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE, and apply() writes asynchronously, so the flag may reach
        // disk after this method returns.
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager).getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 202), 0).edit();
        editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 223), false);
        editor.apply();
        //停止接受传感器事件通知
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        if (callback != null) {
            callback.onDialogDismissed();
        }
    }
}
