/*
 * Static holder of OneTrack's app and project ids, set through setIds. The context is fetched from
 * AppContextHolder on every call.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.os.Build;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * OneTrack's view of the app: the context from the app's holder and the ids set at OneTrack's start.
 */
public class AppContext {
    /**
     * Volatile, so ids set on one thread are seen on every other thread.
     */
    private static volatile String appId = "";
    private static volatile String projectId = "";

    public static void setIds(String app, String project) {
        // A null becomes an empty string, so the getters never return null.
        appId = app == null ? "" : app;
        projectId = project == null ? "" : project;
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getProjectId() {
        return projectId;
    }

    public static String getPackageName() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getClientInfo() {
        // Gives model/release/package; if no context is available, the package part is empty.
        return Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + getPackageName();
    }
}
