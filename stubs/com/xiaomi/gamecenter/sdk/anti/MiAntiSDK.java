// Stand-in for the game-centre service's anti-addiction SDK (play-time limits and heartbeats, not rebuilt here):
// it keeps the front activity that the SDK's pages and dialogs use and stores the user and package it is started with.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

/** The anti-addiction part: the front activity it shows its pages on, and the user it checks. */
public class MiAntiSDK {
    private static WeakReference<Activity> topActivity;
    private static UserInfo userInfo;
    private static String packageName;

    public static void setTopActivity(Activity activity) {
        topActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static Activity getActivity() {
        return getTopActivity();
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void start(String pkg) {
        packageName = pkg;
    }
}
