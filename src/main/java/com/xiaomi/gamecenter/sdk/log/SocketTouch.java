/*
 * Turns a string into single-line Base64 of its UTF-8 bytes; null in gives null out.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Wraps an id for transport. */
public class SocketTouch {
    public static String encrypt(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
