package com.xiaomi.onetrack.util;

/** Formats the screen size as "width*height". */
public class DataUtil {
    public static String format(int[] size) {
        return size == null || size.length < 2 ? "" : size[0] + "*" + size[1];
    }
}
