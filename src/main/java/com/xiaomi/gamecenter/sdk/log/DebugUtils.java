/*
 * Reports whether the host app is built debuggable, reading the flag from the application held by
 * MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.content.pm.ApplicationInfo;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class DebugUtils {
    public static boolean isDebugEnabled() {
        // Returns false while no application has been set.
        return MiCommplatform.sApplication != null
                && (MiCommplatform.sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
