/*
 * Tracks the float view through an animation. Its status becomes LEFT_HIDE as soon as the
 * animation starts, and the end only logs. Because the status is set at start, code that reads it
 * sees LEFT_HIDE while the animation is still running.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Desc:// 左边缩回去的动画监听器
 */

public class LeftHideAnimationListener implements Animation.AnimationListener {
    public final MiFloatView floatView;
    public LeftHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This method has no PatchProxy check, so the status change always happens.
        floatView.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // When PatchProxy reports the call as supported, the log below is skipped.
        PatchProxyResult proxy_1314 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1314, new Class[]{Animation.class}, Void.TYPE);
        if (proxy_1314.isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 207));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
