/*
 * Click handler that turns the sensor feature on. It dismisses the dialog, stores the system
 * sensor service on the manager, registers the manager's sensor listener on the first
 * accelerometer it finds, logs the outcome and then stores true under a preference key. The
 * preference write and the callback also run when there is no sensor service or no accelerometer.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

/**
 * 描述：启动重力感应监听器
 */
public class FloatEnableListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback callback;

    /**
     * 描述：点击后启动重力感应功能相关操作
     *
     * @param miFloatManager 悬浮窗控制器实例
     * @param dialog          Dialog
     * @param callback        Dialog关闭后的回调
     */
    public FloatEnableListener(MiFloatManager miFloatManager, Dialog dialog, MiFloatManager.DialogCallback callback) {
        this.manager = miFloatManager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        //得到一个 SensorManager 的实例，设备上的传感器服务
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager).getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 16)));
        if (MiFloatManager.getSensorManager(manager) != null) {
            // 使用传感器服务的 getSensorList() 方法获取某个传感器类型的列表
            List<Sensor> sensorList = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String sensorHint;
            // Three outcomes are logged: a null list, a registration attempt with its boolean
            // result appended to the message, or an empty list, in which case nothing is
            // registered.
            if (sensorList == null) {
                sensorHint = HexDecryptUtils.decrypt(new byte[]{}, 251);
            } else if (sensorList.size() != 0) {
                // 注册传感器事件监听
                boolean registerOk = MiFloatManager.getSensorManager(manager).registerListener(MiFloatManager.getSensorListener(manager), sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                sensorHint = HexDecryptUtils.decrypt(new byte[]{}, 143) + registerOk;
            } else {
                sensorHint = Base64DecryptUtils.decrypt(new byte[]{}, 192);
            }
            Logger.e(sensorHint);
        }

        // The flag is set to true whatever registerOk was, so it does not record whether a sensor
        // was actually registered.
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager).getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 7), 0).edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 91), true);
        editor.apply();
        if (callback != null) {
            callback.onDialogDismissed();
        }
    }
}
