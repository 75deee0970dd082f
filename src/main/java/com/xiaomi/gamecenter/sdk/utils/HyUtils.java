package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import app.core.util.message.thread.ThreadPoolManager;

import java.util.concurrent.ExecutorService;

/** The "hy" (quick-app) mode of the SDK and its link to the game-centre page. */
public class HyUtils {
    public static String uriPrefix = "";

    public static String getUriSuffix(Context context) {
        return context.getPackageName();
    }

    public static boolean isHyMode(Context context) {
        return false;
    }

    public static ExecutorService getExecutor() {
        return ThreadPoolManager.getInstance().cachedPool;
    }
}
