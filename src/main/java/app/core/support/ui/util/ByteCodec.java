/*
 * Converts between byte arrays and hexadecimal text, two characters per byte.
 */
package app.core.support.ui.util;

/**
 * Hex text to bytes and back.
 */
public final class ByteCodec {

    public static byte[] decode(String hex) {
        // Null, odd-length or non-hex input yields an empty array; "0aFf" decodes to {0x0a, (byte)
        // 0xff}.
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension, so -1 encodes as "ff"; output is always lowercase.
            hex.append(Character.forDigit(b >> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
