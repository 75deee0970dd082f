/*
 * Thin static wrapper over android.util.Log with a default tag; every message goes through
 * String.valueOf, so a null message logs as "null" rather than throwing.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/** The SDK's log. */
public class Logger {
    /**
     * Public and non-final, so any caller can change the tag the one-argument overloads use.
     */
    public static String DEF_TAG = "MiGameSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEF_TAG, msg);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
