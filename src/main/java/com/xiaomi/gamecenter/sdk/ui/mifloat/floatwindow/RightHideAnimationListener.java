/*
 * Marks the float view RIGHT_HIDE when an animation starts. When it ends, it swaps the icon view's
 * image if the icon is visible, then logs. Repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * Desc:// 右边缩回去动画
 */

public class RightHideAnimationListener implements Animation.AnimationListener {
    public final MiFloatView floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status is set at start, so RIGHT_HIDE is visible to other code while the animation
        // is still running.
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        PatchProxyResult proxy_1305 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE);
        if (proxy_1305.isSupported) {
            return;
        }
        // The icon is changed only when it is VISIBLE; icons that are INVISIBLE or GONE keep their
        // current image.
        if (MiFloatView.getIconView(floatView).getVisibility() == View.VISIBLE) {
            // The resource id is looked up at run time through ResourceUtils using the view's own
            // context, not taken from a generated constant.
            int resId = ResourceUtils.getDrawableId(floatView.getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 157));
            MiFloatView.getIconView(floatView).setImageResource(resId);
        }
        Logger.d(MiFloatView.getLogTag(),
                Base64DecryptUtils.decrypt(new byte[]{}, 103));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
