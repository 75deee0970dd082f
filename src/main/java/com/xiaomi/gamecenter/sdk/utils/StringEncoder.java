package com.xiaomi.gamecenter.sdk.utils;

import java.net.URLEncoder;

/** Makes a value safe for a request parameter. */
public class StringEncoder {
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
