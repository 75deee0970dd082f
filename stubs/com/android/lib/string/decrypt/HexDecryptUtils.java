// Stand-in for the string-hiding runtime that ships with the app's obfuscator (no registry serves it).
// It decodes nothing: the given bytes come back as UTF-8 text, as they stand.
package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

public final class HexDecryptUtils {

    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
