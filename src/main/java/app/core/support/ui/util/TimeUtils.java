package app.core.support.ui.util;

/**
 * Network time: the log tag of the NTP client.
 */
public final class TimeUtils {
    public static final String TAG = "TimeUtils";
}
