package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** The app info as it is handed to requests and pages. */
public class MiAppEntry implements Serializable {
    private final String appId;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appId = appInfo.getAppId();
    }

    public String getAppId() {
        return appId;
    }
}
