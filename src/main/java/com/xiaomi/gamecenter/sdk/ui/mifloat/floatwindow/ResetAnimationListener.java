/*
 * Sets the float view's status to NORMAL when an animation starts and logs when it ends. It has
 * the same shape as NormalAnimationListener and differs only in its PatchProxy id and log text.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Desc:// 回到原位的动画监听器
 */

public class ResetAnimationListener implements Animation.AnimationListener {
    public final MiFloatView floatView;

    public ResetAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status is set before the animation runs, so checks made during the animation already
        // see NORMAL.
        floatView.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // When PatchProxy reports the call as supported, the end log is skipped.
        PatchProxyResult proxy_1315 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class}, Void.TYPE);
        if (proxy_1315.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(),
                Base64DecryptUtils.decrypt(new byte[]{}, 95));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
