/*
 * Reports whether READ_PHONE_STATE is granted, answering false for a null context;
 * hasDevicePermission asks about that one permission and nothing more.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds the permissions the device ids need. */
public class PermissionChecker {
    public static boolean hasPhoneStatePermission(Context context) {
        // Context.checkSelfPermission needs API level 23 or later.
        return context != null
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasDevicePermission(Context context) {
        return hasPhoneStatePermission(context);
    }
}
