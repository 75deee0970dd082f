/*
 * Click handler that removes the mask and the close tip, then restarts the auto-hide countdown so
 * the float can half-hide again after the delay.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/** Cancel on the close-float tip: take the tip down, keep the float. */
public class CancelButtonClickListener implements View.OnClickListener {
    public final InflateMenuRunnable runnable;
    public final View menuMask;

    public CancelButtonClickListener(InflateMenuRunnable runnable, View menuMask) {
        this.runnable = runnable;
        this.menuMask = menuMask;
    }

    @Override
    public void onClick(View v) {
        FloatViewUtils.removeFromParent(menuMask);
        FloatViewUtils.removeFromParent(MiFloatManager.getCloseTipView(runnable.manager));
        // resetHideTimer drops any pending auto-hide message and schedules a fresh one 3000 ms
        // out.
        MiFloatManager.resetHideTimer(runnable.manager);
    }
}
