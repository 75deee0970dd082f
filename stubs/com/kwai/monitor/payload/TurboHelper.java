package com.kwai.monitor.payload;

import android.content.Context;

/**
 * Stand-in for Kuaishou's channel payload SDK (not served by a registry): the APK carries no Kuaishou channel.
 */
public final class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
