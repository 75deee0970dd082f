/*
 * Static helpers that read the live display metrics and configuration, and keep the last seen
 * orientation, size and navigation bar height in static fields. updateOrientation and
 * updateScreenSize compare the live values with the stored ones, save the new values and report
 * whether anything changed. refreshDisplayInfo runs both to bring the stored values up to date.
 * getNavigationBarHeight returns only what checkNavigationBar last stored, so checkNavigationBar
 * must run first.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** Screen size, orientation and navigation bar of the display the float is on. */
public class ScreenUtils {
    /**
     * Starts at 0, so the first updateOrientation reports a change unless the configuration also
     * reads 0.
     */
    private static int orientation;
    private static int width;
    private static int height;
    private static int navigationBarHeight;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        return navigationBarHeight;
    }

    public static boolean updateOrientation(Context context) {
        int now = context.getResources().getConfiguration().orientation;
        // For example, stored portrait and now landscape gives true, and landscape is stored.
        boolean changed = now != orientation;
        orientation = now;
        return changed;
    }

    public static boolean updateScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A change in either dimension counts, so a rotation from 1080x2400 to 2400x1080 reports a
        // change.
        boolean changed = dm.widthPixels != width || dm.heightPixels != height;
        width = dm.widthPixels;
        height = dm.heightPixels;
        return changed;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void checkNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // If the system dimen is missing, the id is 0 and the stored height is 0.
        navigationBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void refreshDisplayInfo(Context context) {
        updateOrientation(context);
        updateScreenSize(context);
    }
}
