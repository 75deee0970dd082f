/*
 * Reads a string from the app's manifest meta-data and sets an activity's window to sticky
 * immersive full screen.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads what the manifest declares for the app.
 */
public final class DeviceInfo {

    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Returns "" when the manifest has no meta-data or lacks the key, and likewise when
            // the package lookup fails.
            if (metaData == null || !metaData.containsKey(key)) {
                return "";
            }
            // String.valueOf turns non-string values into text, so an integer 5 comes back as "5".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    public static void setImmersiveMode(android.app.Activity activity) {
        // Hides the status and navigation bars; with the sticky flag, a swipe shows them briefly
        // before they hide again. LAYOUT_STABLE keeps the layout from jumping as the bars come and
        // go.
        activity.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
