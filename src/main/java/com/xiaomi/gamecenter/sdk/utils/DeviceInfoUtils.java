/*
 * A random UUID made once when the class loads, so it stays the same for the life of the process.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.util.UUID;

/** Per-launch session id. */
public class DeviceInfoUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
