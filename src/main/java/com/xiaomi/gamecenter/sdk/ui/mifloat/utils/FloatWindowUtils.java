package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;

public class FloatWindowUtils {
    /** A float view can be attached to a live activity only. */
    public static boolean canAttachFloatView(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
