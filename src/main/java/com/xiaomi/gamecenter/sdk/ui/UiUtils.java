/*
 * Shows a toast from a string resource id and does nothing when the id is 0.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {
    public static void showToast(Context context, int resId, int duration) {
        if (resId != 0) {
            Toast.makeText(context, resId, duration).show();
        }
    }
}
