package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

/**
 * Stand-in for ByteDance's Hume channel SDK (not served by a registry): the APK carries no Hume channel.
 */
public final class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
