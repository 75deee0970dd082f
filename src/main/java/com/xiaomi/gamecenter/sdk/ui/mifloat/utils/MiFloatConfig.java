/*
 * Singleton holding the float's on/off switch, read from the init answer's JSON.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/** Float settings from the SDK init answer. */
public class MiFloatConfig {
    private static final MiFloatConfig sInstance = new MiFloatConfig();
    /**
     * The float stays enabled until a config says otherwise.
     */
    private boolean floatEnabled = true;

    public static MiFloatConfig getInstance() {
        return sInstance;
    }

    public void setConfig(String config) {
        // A null or empty config keeps the current value instead of resetting it.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            // A missing enable key or bad JSON leaves the float enabled; a value of enable false
            // turns it off.
            floatEnabled = new JSONObject(config).optBoolean("enable", true);
        } catch (Exception e) {
            floatEnabled = true;
        }
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }
}
