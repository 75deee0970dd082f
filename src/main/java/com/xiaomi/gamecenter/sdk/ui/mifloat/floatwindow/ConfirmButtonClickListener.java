/*
 * Click handler that removes the mask and the close tip, saves the checkbox state through
 * FloatConfigUtils, then asks the manager to hide the float window.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/** Confirm on the close-float tip: take the tip and the float down; the box keeps it down. */
public class ConfirmButtonClickListener implements View.OnClickListener {
    public final InflateMenuRunnable runnable;
    public final View menuMask;
    public final CheckBox checkBox;

    public ConfirmButtonClickListener(InflateMenuRunnable runnable, View menuMask, CheckBox checkBox) {
        this.runnable = runnable;
        this.menuMask = menuMask;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        FloatViewUtils.removeFromParent(menuMask);
        FloatViewUtils.removeFromParent(MiFloatManager.getCloseTipView(runnable.manager));
        // The checkbox is read at confirm time, so its state when the button is pressed is what
        // gets saved; the context is the manager's last activity from showFloatWindow.
        FloatConfigUtils.setFloatClosed(MiFloatManager.getContext(runnable.manager), checkBox.isChecked());
        // hideFloatWindow cancels the pending auto-hide and posts the dismiss task to the main
        // handler, so the float goes away after this click returns.
        runnable.manager.hideFloatWindow();
    }
}
