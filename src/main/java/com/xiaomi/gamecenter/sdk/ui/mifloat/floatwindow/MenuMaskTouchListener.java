/*
 * Touch handler for the mask behind the close tip; returning true consumes every touch, so nothing
 * under the mask reacts while the tip is shown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/** The mask under the close-float tip swallows touches. */
public class MenuMaskTouchListener implements View.OnTouchListener {
    public final InflateMenuRunnable runnable;

    public MenuMaskTouchListener(InflateMenuRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
