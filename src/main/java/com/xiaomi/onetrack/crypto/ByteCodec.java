package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.onetrack.util.PrefUtils;

import java.security.SecureRandom;

/** Base64 text of bytes, and the app's own key for the event database (made once, then kept). */
public class ByteCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static synchronized byte[] getKey() {
        String stored = PrefUtils.getKey();
        if (TextUtils.isEmpty(stored)) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            stored = encode(key);
            PrefUtils.setKey(stored);
        }
        return decode(stored);
    }
}
