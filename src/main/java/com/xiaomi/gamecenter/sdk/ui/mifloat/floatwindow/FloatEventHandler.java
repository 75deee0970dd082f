/*
 * Implements FloatCallback by turning float-button events into changes on a MiFloatManager:
 * restoring the float, saving a dragged position, half-hiding again at an edge, toggling the menu
 * on a tap, reacting to display changes and scheduling a delayed message. The state these methods
 * share is the manager's handler message queue, its menu view and the static mFloatView with its
 * status field. Most methods cancel pending handler messages before they act, so no queued work
 * fires on an outdated state.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 描述：浮标事件回调处理类
 */
public class FloatEventHandler implements FloatCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    /**
     * 描述：浮标事件回调处理
     *
     * @param miFloatManager 悬浮窗控制器实例
     */
    public FloatEventHandler(MiFloatManager miFloatManager) {
        this.manager = miFloatManager;
    }

    /**
     * 描述：还原回调
     */
    @Override
    public void onFloatRestore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果菜单正在显示，则将其关闭
        if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
            manager.hideMenu();
        }
        // The order is: update the position, refresh, make the view visible, cancel pending 1003
        // and 1001, then resetState, so the reset runs with none of those messages left queued.
        MiFloatManager.updateFloatPosition(manager);
        MiFloatManager.refreshFloatView(manager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.mFloatView.resetState();
    }

    /**
     * 描述：位置改变回调
     */
    @Override
    public void onPositionChanged(int left, int top) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 146) + left + HexDecryptUtils.decrypt(new byte[]{}, 251) + top);
        MiFloatPosition MiFloatPosition = new MiFloatPosition();
        MiFloatPosition.setX(left);
        MiFloatPosition.setY(top);
        //保存位置
        FloatConfigUtils.savePosition(MiFloatManager.getContext(manager), MiFloatPosition);
    }

    /**
     * 描述：靠边回调
     */
    @Override
    public void onEdgeShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After pending 1001 is cancelled, the half-hide that matches the current status is
        // applied again. Any other status, such as NORMAL, leaves the view untouched.
        MiFloatManager.getHandler(manager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.resetState();
            //调用左半隐藏
            MiFloatManager.mFloatView.leftHide();

        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.resetState();
            //调用右半隐藏
            MiFloatManager.mFloatView.rightHide();
        }
    }

    /**
     * 描述：MiFloatView被点击回调
     */
    @Override
    public void onTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The hide timer is reset on every tap, before the status decides what the tap does.
        MiFloatManager.resetHideTimer(manager);
        // A status other than NORMAL or DISABLE, for example LEFT_HIDE, cancels 1002 and posts
        // 1011 and leaves the menu alone; NORMAL and DISABLE toggle the menu instead.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // Toggle: a menu that is present and shown gets hidden; in every other case showMenu
            // is called, including when the menu view is null.
            if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
                manager.hideMenu();
            } else {
                MiFloatManager.showMenu(manager);
            }
        }
    }

    /**
     * 描述：显示状态改变回调
     */
    @Override
    public void onDisplayChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 99));
        MiFloatManager.refreshFloatView(manager);
        MiFloatManager.resetHideTimer(manager);
        // Only a float that has been started is checked again. If canShowFloat fails, the view is
        // made unclickable and disabled and marked NOTHING_CAN_DO before updateFloatStatus is
        // called.
        if (MiFloatManager.isFloatStarted(manager)) {
            // 检查当前是否满足浮标显示的条件
            if (FloatConfigUtils.canShowFloat(MiFloatManager.getContext(manager))) {
                MiFloatManager.showFloat(manager);
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.updateFloatStatus(manager);
            }
        }
    }

    /**
     * 描述：安排延时消息
     */
    @Override
    public void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is scheduled while the menu is shown. Because 1003 is removed first, repeated
        // calls restart the 3000 ms delay instead of queueing several messages; for example, calls
        // at 0 ms and at 2000 ms leave a single message due at 5000 ms.
        if (MiFloatManager.getMenuView(manager) == null || !MiFloatManager.getMenuView(manager).isShown()) {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            //用Handler发送延时消息
            MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1003,
                    3000L);
        }
    }
}
