/*
 * Passes view removal to FloatViewUtils.removeFromParent, with the same null and parent checks.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class WindowViewUtils {
    public static void removeView(View view) {
        FloatViewUtils.removeFromParent(view);
    }
}
