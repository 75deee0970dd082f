package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/** The "don't show again" box of the close-float tip; read when the tip is confirmed. */
public class CheckBoxClickListener implements View.OnClickListener {
    public final InflateMenuRunnable runnable;

    public CheckBoxClickListener(InflateMenuRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        MiFloatManager.resetHideTimer(runnable.manager);
    }
}
