package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/** Layout events of the layer the float lives in. */
public interface FloatLayoutCallback {
    void onLayoutChanged(int orientation);

    void onConfigChanged(Configuration newConfig);

    void onSizeMeasured(int measuredWidth);
}
