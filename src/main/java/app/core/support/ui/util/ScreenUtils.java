/*
 * Returns the display's width and height in pixels, taken from the context's display metrics.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

import app.sdk.support.ui.util.ScreenSize;

/**
 * The screen's size.
 */
public final class ScreenUtils {
    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Both values follow the current orientation, so width and height swap on rotation.
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }
}
