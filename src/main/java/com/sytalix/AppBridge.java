package com.sytalix;

import android.content.Context;

import com.device.info.DeviceInfoHelper;

import app.core.support.ui.util.ConfigLoader;
import app.cache.disk.file.setup.AppContextHolder;

public class AppBridge {
    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getData(String key) {
        return ConfigLoader.readPackedText(AppContextHolder.getInstance().getContext(), key);
    }

    public static String getPid() {
        return DeviceInfoHelper.getAppIdentity();
    }

    public static void init(String libName) {
        System.loadLibrary(libName);
    }
}
