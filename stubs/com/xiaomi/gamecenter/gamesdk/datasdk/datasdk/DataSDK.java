// Stand-in for the Xiaomi game data SDK (page/click event upload; no registry serves it).
// It keeps the header it is given and uploads nothing.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

public class DataSDK {
    private static HBean header = new HBean();

    public static void setLogEnabled(boolean enabled) {
    }

    public static void initHeader(Runnable initializer) {
    }

    public static void initDataSDK(Application application, HBean bean) {
        header = bean;
    }

    public static void updataTraceId() {
    }

    public static HBean getHeader() {
        return header;
    }
}
