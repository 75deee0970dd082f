package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;

import org.json.JSONObject;

import app.core.support.ui.util.DeviceInfo;

/**
 * Where OneTrack's server is. The address is a setting: the manifest meta-data "onetrack_server"
 * (points at the local stand-in server); a host handed out by the cloud config replaces it.
 */
public class CloudConfig {
    public static final String META_SERVER = "onetrack_server";
    private static final CloudConfig INSTANCE = new CloudConfig();
    private volatile String host;

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    private String server() {
        String h = host;
        if (TextUtils.isEmpty(h)) {
            h = DeviceInfo.getMetaDataString(AppContext.getContext(), META_SERVER);
        }
        return h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
    }

    public String getUrl() {
        return server() + "/track/upload";
    }

    public String getTokenUrl() {
        return server() + "/track/token";
    }

    public String getBaseUrl() {
        return server() + "/track/config";
    }

    public String getConfigUrl() {
        return server() + "/track/event-config";
    }

    public void update(JSONObject config) {
        String h = config.optString("host");
        if (!TextUtils.isEmpty(h)) {
            host = h;
        }
    }
}
