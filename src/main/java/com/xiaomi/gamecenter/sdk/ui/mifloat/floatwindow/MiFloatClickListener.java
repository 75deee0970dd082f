/*
 * Forwards a click on the float view to its float callback's onTap, but only when the view is not
 * animating and its status is not NOTHING_CAN_DO.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class MiFloatClickListener implements View.OnClickListener {
    public final MiFloatView floatView;

    public MiFloatClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {

        PatchProxyResult proxy_1309 = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE);
        if (proxy_1309.isSupported) {
            return;
        }
        // The callback is logged before the null check, so a null callback is still logged but
        // never called.
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 199) + MiFloatView.getFloatCallback(floatView));
        // Taps are dropped while the animating flag set by DisableTouchAnimationListener is true,
        // so a click cannot act on a locked view.
        if (!MiFloatView.isAnimating(floatView) && floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            if (MiFloatView.getFloatCallback(floatView) != null) {
                MiFloatView.getFloatCallback(floatView).onTap();
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
