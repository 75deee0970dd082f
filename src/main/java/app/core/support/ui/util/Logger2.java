/*
 * Forwards every logging call to the LogManager singleton with a numeric level, a tag, a message
 * and an optional Throwable. The many aliases such as d, i, w, e, logInfo and logEvent funnel into
 * verbose, debug, info, warn or error, which in turn call LogManager.log; addTags passes a tag
 * list straight through.
 */
package app.core.support.ui.util;

import java.util.List;

import app.core.support.ui.log.LogManager;

public final class Logger2 {

    public static void verbose(String tag, String message) {
        // Verbose is the only method passing level 2; every other path passes 3.
        LogManager.getInstance().log(2, tag, message, null);
    }

    public static void debug(String tag, String message) {
        LogManager.getInstance().log(3, tag, message, null);
    }

    public static void info(String tag, String message) {
        // Info passes level 3, the same as debug, warn and error, so LogManager receives no level
        // that tells these apart.
        LogManager.getInstance().log(3, tag, message, null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        // The Throwable is handed on as given; the two-argument error and the e and logError
        // aliases pass null.
        LogManager.getInstance().log(3, tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        LogManager.getInstance().log(3, tag, message, null);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message, null);
    }

    public static void e(String tag, String message) {
        error(tag, message, null);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        LogManager.getInstance().log(3, tag, message, throwable);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void logWarning(String tag, String message) {
        warn(tag, message);
    }

    public static void logEvent(String tag, String message) {
        info(tag, message);
    }

    public static void logValue(String tag, String message) {
        debug(tag, message);
    }

    public static void addTags(List<String> filterTags) {
        // The list is passed as given; what filtering it drives is decided by LogManager.
        LogManager.getInstance().addTags(filterTags);
    }
}
