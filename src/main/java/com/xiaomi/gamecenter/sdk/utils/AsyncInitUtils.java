/*
 * Copies the init answer's antiEnabled switch into MiAntiConstants; if the key is missing, the
 * current value is kept.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

/** Applies the init answer's switches. */
public class AsyncInitUtils {
    public static void handleInitResult(JSONObject result, MiAppInfo appInfo) {
        MiAntiConstants.antiEnabled = result.optBoolean("antiEnabled", MiAntiConstants.antiEnabled);
    }
}
