package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stored float settings: last position and whether the user closed the float. */
public class FloatConfigUtils {
    private static final String PREFS = "mi_float_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        prefs(context).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    public static void readPosition(Context context, MiFloatPosition position) {
        position.setX(prefs(context).getInt("x", 0));
        position.setY(prefs(context).getInt("y", 0));
    }

    public static void setFloatClosed(Context context, boolean closed) {
        prefs(context).edit().putBoolean("closed", closed).apply();
    }

    public static boolean canShowFloat(Context context) {
        return context != null && MiFloatConfig.getInstance().isFloatEnabled() && !prefs(context).getBoolean("closed", false);
    }
}
