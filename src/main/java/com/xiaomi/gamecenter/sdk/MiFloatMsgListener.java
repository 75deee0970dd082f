/*
 * Reacts to floating-window message events. The hidden flag links the callbacks: onHide sets it
 * and hides the menu and the float, onShow clears it and shows the float again, and onMessage
 * shows a marquee only while it is false. onShowNotice defers its toast to the main thread through
 * ShowAlertTask, which reads this listener's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgCallback;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.OverlayPermissionUtils;

/**
* 小米悬浮窗消息监听器
*/
public class MiFloatMsgListener implements MiMsgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;

    /**
     * True between onHide and the next onShow. It suppresses marquee display in onMessage but not
     * red-point or menu updates.
     */
    private boolean hidden;
    public MiFloatMsgListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        hidden = false;
    }

    @Override
    public void onShowNotice() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 195));
        // The toast is posted rather than shown here, so it runs on the main thread whichever
        // thread delivered the callback.
        MiCommplatform.MainHandler.post(new ShowAlertTask(this));
    }

    @Override
    public void onMessage(MiMsgEntity info) {
        if (PatchProxy.a(new Object[]{info}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class},
                void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 247) + info);
        // A null message is logged and then dropped.
        if (info == null) {
            return;
        }
        try {
            if (info.getMarqueeMsg() != null && !hidden) {
                // The old marquee is cleared first, so only the newest message's marquee is on
                // screen.
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(info.getMarqueeMsg());
            }
            // The red point follows each message, so a message without the flag hides a point that
            // an earlier message showed.
            if (info.isMifloatPoint()) {
                MiFloatManager.getInstance().showRedPoint();
            } else {
                MiFloatManager.getInstance().hideRedPoint();
            }
            // The menu config is updated for every non-null message, even while hidden.
            MenuConfig.getInstance().update(info);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 206) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onShow() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 120));
        try {
            // Clearing the flag first lets later messages show marquees again.
            hidden = false;
            MiFloatManager.getInstance().showFloat();
            OverlayPermissionUtils.checkPermission(MiCommplatform.sApplication);
        } catch (Exception e) {
            String error = Logger.getStackTraceString(e);
            Logger.e(MiCommplatform.TAG, error);
        }
    }

    @Override
    public void onHide() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 155));
        try {
            // The flag is set first, so it is already true even if hideMenu or hideFloat throws.
            hidden = true;
            MiFloatManager.getInstance().hideMenu();
            MiFloatManager.getInstance().hideFloat();
        } catch (Exception e) {
            String error = Logger.getStackTraceString(e);
            Logger.e(MiCommplatform.TAG, error);
        }
    }
}
