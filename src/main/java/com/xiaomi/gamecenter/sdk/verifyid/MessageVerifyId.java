/*
 * Immutable answer of the identity query, read from JSON once at construction.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

/** Answer of the identity query. */
public class MessageVerifyId {
    private final int code;
    private final boolean formal;
    private final String info;

    public MessageVerifyId(JSONObject json) {
        // A missing code gives -1, a missing formal gives false and a missing info gives an empty
        // string.
        code = json.optInt("code", -1);
        formal = json.optBoolean("formal");
        info = json.optString("info");
    }

    public int getCode() {
        return code;
    }

    public boolean isFormal() {
        return formal;
    }

    public String getInfo() {
        return info;
    }
}
