/*
 * Converts dp to pixels with the display's density, rounding to the nearest whole pixel.
 */
package app.core.support.common.display;

import android.content.Context;

public final class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        // For density 2.75, 10dp is 27.5 and rounds to 28 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getBannerWidth(Context context, int widthDp) {
        return dpToPx(context, widthDp);
    }
}
