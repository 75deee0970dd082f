/*
 * Locks the float view for the length of an animation and unlocks it when the animation ends. At
 * start it marks the view as animating, sets its status to DISABLE and turns off enabled and
 * clickable. At end it re-enables the view, clears the animating flag, sets status back to NORMAL,
 * asks the float callback to schedule auto-hide and makes the background transparent. Repeats are
 * ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DisableTouchAnimationListener implements Animation.AnimationListener {
    public final MiFloatView floatView;

    public DisableTouchAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // When PatchProxy reports this call as supported, the method returns at once and the lock
        // below is not applied.
        PatchProxyResult proxy_1311 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE);
        if (proxy_1311.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(),
                HexDecryptUtils.decrypt(new byte[]{}, 33));
        // The animating flag is set first; MiFloatClickListener checks it and drops taps while it
        // is true.
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // When PatchProxy reports this call as supported, the method returns early and the view
        // stays locked.
        PatchProxyResult proxy_1312 = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE);
        if (proxy_1312.isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 13));
        floatView.setEnabled(true);
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        // Auto-hide is requested only after the view is unlocked and back in NORMAL state.
        MiFloatView.getFloatCallback(floatView).scheduleAutoHide();
        floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
