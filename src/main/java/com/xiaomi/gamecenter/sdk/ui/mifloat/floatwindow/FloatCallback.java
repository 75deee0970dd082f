package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/** Events of the float view handed to its manager. */
public interface FloatCallback {
    void onFloatRestore();

    void onPositionChanged(int left, int top);

    void onEdgeShow();

    void onTap();

    void onDisplayChanged();

    void scheduleAutoHide();
}
