/*
 * Builds "OneTrack-" tags and writes messages to the Android log at debug, info, warn or error
 * level; the many method names are aliases that map onto those four levels. No method reads the
 * three debug flags, so every call logs.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * OneTrack's log: every line goes to the Android log under "OneTrack-" + the caller's tag.
 * The callers read the debug switch under three names; all are off.
 */
public class Logger2 {
    private static final String PREFIX = "OneTrack-";

    public static boolean debugEnabled = false;
    public static boolean debugMode = false;
    public static boolean DEBUG = false;

    public static String tag(String name) {
        return PREFIX + name;
    }

    public static String buildTag(String name) {
        return tag(name);
    }

    public static String getTag(String name) {
        return tag(name);
    }

    /**
     * Adds the prefix only when it is missing, so both "Upload" and "OneTrack-Upload" end up as
     * "OneTrack-Upload"; a null tag becomes "OneTrack-null" through string concatenation.
     */
    private static String full(String tag) {
        return tag != null && tag.startsWith(PREFIX) ? tag : tag(tag);
    }

    public static void log(String tag, String msg) {
        // String.valueOf passes a null message on as the text "null".
        Log.d(full(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(full(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(full(tag), String.valueOf(msg), t);
    }

    public static void info(String tag, String msg) {
        Log.i(full(tag), String.valueOf(msg));
    }

    public static void notice(String tag, String msg) {
        Log.i(full(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(full(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(full(tag), String.valueOf(msg), t);
    }

    public static void warnThrowable(String tag, String msg, Throwable t) {
        Log.w(full(tag), String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(full(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(full(tag), String.valueOf(msg), t);
    }

    /**
     * Alias of the three-argument error, logged at error level.
     */
    public static void logException(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
