/*
 * Looks up the platform's status bar height dimension by its resource name.
 */
package app.core.support.ui.util;

import android.content.Context;

/**
 * Sizes the system gives the app.
 */
public final class ResourceUtils2 {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists, so the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
