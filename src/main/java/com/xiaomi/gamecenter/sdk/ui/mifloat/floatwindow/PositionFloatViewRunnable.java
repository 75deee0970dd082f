/*
 * Places the menu view next to the float view and shows it. It resets handler messages and
 * refreshes the float view's position. It then picks a menu position from the float view's side
 * and the screen size held in manager.floatBounds. Finally it adds the gesture view and the menu
 * to the root layout, marks the menu as showing and reports the show. Any exception is printed and
 * the remaining steps are skipped.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/**
 * Desc:// 根据浮标的位置定位并添加菜单视图
 */

public class PositionFloatViewRunnable implements Runnable {
    public final View view;
    public final MiFloatView floatView;
    public final MiFloatManager manager;

    public PositionFloatViewRunnable(MiFloatManager manager, MiFloatView floatView, View view) {
        this.manager = manager;
        this.floatView = floatView;
        this.view = view;
    }

    @Override
    public void run() {

        PatchProxyResult proxy_1247 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE);
        if (proxy_1247.isSupported) {
            return;
        }
        try {
            // Messages 1000, 1012 and 1001 are removed, and 1000 is sent again right away, leaving
            // a single fresh 1000 queued.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);
            //计算菜单的位置
            int menuWidth = MenuConfig.getInstance().getMenuWidth();
            int menuHeight = MenuConfig.getInstance().getMenuHeight();
            //取浮标的中心来判断浮标在右半屏还是左半屏。
            floatView.refreshState();
            // updatePosition runs before the getters, so X, Y and width reflect the current
            // layout.
            floatView.updatePosition();
            int floatViewX = floatView.getFloatX();
            int floatViewY = floatView.getFloatY();
            int floatViewWidth = floatView.getFloatWidth();
            floatView.getFloatHeight();
            int screenWidth = manager.floatBounds.width;
            int screenHeight = manager.floatBounds.height;
            int touchX;
            // For example, take a screen 1080 wide and a float 120 wide at x 900. Its centre is
            // 960, which is at least 540, so touchX = 1080 - 120 - menuWidth and the menu sits to
            // the left. At x 0 the centre is 60, below 540, so touchX = 120, just to the right of
            // the float.
            if (floatViewX + floatViewWidth / 2 >= screenWidth / 2 || floatView.isOnRightSide()) {
                touchX = screenWidth - floatViewWidth - menuWidth;
            } else {
                touchX = floatViewWidth;
            }
            int touchY;
            // A menu that would run past the bottom is pinned to the bottom edge. With a screen
            // 1920 high and a menu 600 high, a float at y 1500 gives 1920 <= 2100, so touchY =
            // 1320; at y 400 the menu stays at 400.
            if (screenHeight <= floatViewY + menuHeight) {
                touchY = screenHeight - menuHeight;
            } else {
                touchY = floatViewY;
            }
            // The menu view is detached from any earlier parent so the addView below does not
            // throw.
            FloatViewUtils.removeFromParent(this.view);
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(menuWidth, menuHeight);
            frameLayoutParams.leftMargin = touchX;
            frameLayoutParams.topMargin = touchY;
            Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 232) + touchX + Base64DecryptUtils.decrypt(
                    new byte[]{}, 132) + touchY);
            /*手势区域*/
            MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getGestureView(manager));
            // The menu is added after the gesture view, so it draws above it.
            MiFloatManager.getRootLayout(manager).addView(this.view, frameLayoutParams);
            MiFloatManager.setMenuShowing(manager, true);
            // mFloatView is a static field on MiFloatManager, not this.floatView, so this refresh
            // targets whatever view that field holds.
            MiFloatManager.mFloatView.refreshState();
            MiFloatDataReport.reportShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
