/*
 * Checks the overlay permission and sends the user to the system page that grants it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Overlay ("draw over other apps") permission: check, and open its settings page. */
public class OverlayPermissionUtils {
    public static boolean checkPermission(Application app) {
        // Below API 23 the permission comes with install, so true is returned without asking
        // Settings.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(app);
    }

    public static void open(Activity activity, String title, String message) {
        // The package: URI opens the page for this app alone, not the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
