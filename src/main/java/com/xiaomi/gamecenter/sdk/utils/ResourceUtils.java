/*
 * Looks up the app's resource ids by name and type through getIdentifier, with one helper for each
 * type.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/** Looks up the app's resources by name. */
public class ResourceUtils {
    private static int get(Context context, String name, String type) {
        // Searches the app's own package, not the framework's; an unknown name returns 0 rather
        // than throwing, so callers must check for 0 before use.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }
}
