/*
 * Implements FloatLayoutCallback to keep the manager's floatBounds and its handler state in step
 * with the screen. onLayoutChanged sets the bounds height, onSizeMeasured sets the bounds width,
 * and onConfigChanged refreshes the screen info, cancels and reposts handler messages and updates
 * the menu layout. Both layout callbacks read the screen width and height before they call
 * ScreenUtils.updateOrientation and updateScreenSize, so the sizes they use are the ones from
 * before that update.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * 描述：
 * 布局改变时回调，屏幕配置改变时回调
 */
public class FloatLayoutListener implements FloatLayoutCallback{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Context context;

    /**
     * 描述：屏幕布局和配置改变回调
     * @param miFloatManager 悬浮窗控制器实例
     * @param context        上下文
     */
    public FloatLayoutListener(MiFloatManager miFloatManager, Context context) {
        this.manager = miFloatManager;
        this.context = context;
    }

    /**
     * 描述：布局改变时回调
     *
     * @param floatLayoutChangeFlayOrientation 布局改变标记
     */
    @Override
    public void onLayoutChanged(int floatLayoutChangeFlayOrientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(floatLayoutChangeFlayOrientation)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 89) + floatLayoutChangeFlayOrientation);

        // These sizes are read before the update calls below, and the height computed later uses
        // them.
        int screeenWidth = ScreenUtils.getScreenWidth(context);
        int screeenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 22) + screeenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 110) + screeenHeight);

        ScreenUtils.updateOrientation(context);
        ScreenUtils.updateScreenSize(context);

        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(context);
        // In portrait the navigation bar height is subtracted; for example, a screen height of
        // 2340 with a 130 bar gives 2210. In landscape the full height is used.
        if (!ScreenUtils.isLandscape(context)) {
            manager.floatBounds.height = screeenHeight - navigationBarHeight;
        } else {
            manager.floatBounds.height = screeenHeight;
        }

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 141) + manager.floatBounds);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 81));
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // The float block runs only when the float is added, while updateMenuLayout depends only
        // on hasMenu, so the menu can be laid out again even when the float is not added.
        MiFloatManager.updateScreenInfo(manager, context);
        if (MiFloatManager.isFloatAdded(manager)) {
            // 1000 and 1012 are cleared before 1002 is posted, so those older messages are no
            // longer ahead of it in the queue.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.mFloatView.resetState();
            // After resetState, a float that is half hidden on the left posts 1009 and one half
            // hidden on the right posts 1010; otherwise neither message is posted.
            if (MiFloatManager.mFloatView.isLeftHide()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isRightHide()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }

            MiFloatManager.refreshFloatView(manager);
        }
        if (MiFloatManager.hasMenu(manager)) {
            MiFloatManager.updateMenuLayout(manager);
        }
    }

    @Override
    public void onSizeMeasured(int floatLayoutMeasuredFatherWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(floatLayoutMeasuredFatherWidth)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 12));
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 77) + floatLayoutMeasuredFatherWidth);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 142) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 37) + screenHeight);

        boolean hasOrientationChanged = ScreenUtils.updateOrientation(context);
        boolean hasScreenSizeChanged = ScreenUtils.updateScreenSize(context);

        ScreenUtils.checkNavigationBar(context);

        // getNavigationBarHeight is called again only when one of the two updates reported a
        // change.
        if (hasOrientationChanged || hasScreenSizeChanged) {
            ScreenUtils.getNavigationBarHeight(context);
        }

        ScreenUtils.refreshDisplayInfo(context);

        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 207) + MiFloatManager.getFloatLayout(manager).getMeasuredHeight());
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 121) + MiFloatManager.getFloatLayout(manager).getMeasuredWidth());

        // A null layout or a measured width of 0 falls back to the screen width read above; for
        // example, a measured width of 0 on a 1080 screen gives a bounds width of 1080.
        int measuredWidth =
                MiFloatManager.getFloatLayout(manager) != null ? MiFloatManager.getFloatLayout(manager).getMeasuredWidth() : 0;
        // 测量宽度无效时使用屏幕宽度
        manager.floatBounds.width = measuredWidth > 0 ? measuredWidth : screenWidth;
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 97) + manager.floatBounds);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 200));
    }

}
