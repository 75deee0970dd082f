/*
 * Hashing and hex-encoding helpers built on MessageDigest. Three digest families, each with an
 * algorithm name built at runtime, accept either a String, converted with a named charset, or raw
 * bytes. The Hex variants pass the digest through toHexString in lowercase. The three families get
 * a new MessageDigest from getDigest on every call, so they share no digest state.
 * digestBytesFormatted takes its own path and renders a digest as a positive BigInteger through a
 * format pattern.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /**
     * Lookup table indexed by a nibble value from 0 to 15.
     */
    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static final String SPARE_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 189);

    /**
     * NoSuchAlgorithmException is rethrown as an unchecked RuntimeException that carries only the
     * message, so callers need no throws clause.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestPrimary(String text) {
        // The string is first encoded with a named charset; toBytes gives null when text is null
        // or the charset is unsupported.
        return digestPrimary(toBytes(text, Base64DecryptUtils.decrypt(new byte[]{}, 16)));
    }

    public static String digestPrimaryHex(String text) {
        return toHexString(digestPrimary(text), true);
    }

    public static String digestTertiaryHex(String text) {
        return toHexString(digestTertiary(text), true);
    }

    public static String digestSecondaryHex(String text) {
        return toHexString(digestSecondary(text), true);
    }

    public static byte[] digestSecondary(String text) {
        return digestSecondary(toBytes(text, Base64DecryptUtils.decrypt(new byte[]{}, 220)));
    }

    public static byte[] digestTertiary(String text) {
        return getTertiaryDigest().digest(toBytes(text, Base64DecryptUtils.decrypt(new byte[]{}, 214)));
    }

    public static String digestTextHex(String text) {
        // Null and empty text both return an empty string without hashing.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Unlike the digest String overloads, this path uses the default charset.
        return digestBytesFormatted(text.getBytes());
    }

    public static String digestPrimaryHex(byte[] data) {
        return toHexString(digestPrimary(data), true);
    }

    private static MessageDigest getTertiaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 225));
    }

    public static String digestSecondaryHex(byte[] data) {
        return toHexString(digestSecondary(data), true);
    }

    public static String digestBytesFormatted(byte[] data) {
        String format;
        if (data != null) {
            try {
                MessageDigest instance = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 116));
                instance.update(data);
                // Signum 1 makes BigInteger treat the digest as an unsigned number, so a leading
                // byte of 0x80 or more doesn't produce a negative value.
                format = String.format(HexDecryptUtils.decrypt(new byte[]{}, 189), new Object[]{new BigInteger(1, instance.digest())});
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 159) + e);
                // Any failure, null input included, gives an empty string instead of an exception.
                format = "";
            }
        } else {
            format = "";
        }
        // The result is lowercased whatever case the format pattern produces.
        return format.toLowerCase();
    }

    private static MessageDigest getPrimaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 37));
    }

    private static MessageDigest getSecondaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 111));
    }

    public static byte[] digestSecondary(byte[] data) {
        return getSecondaryDigest().digest(data);
    }

    public static byte[] digestPrimary(byte[] data) {
        return getPrimaryDigest().digest(data);
    }

    public static String toHexString(byte[] data, boolean lowerCase) {
        // True selects DIGITS_LOWER, false selects DIGITS_UPPER.
        return new String(encodeHex(data, lowerCase ? DIGITS_LOWER : DIGITS_UPPER));
    }

    private static char[] encodeHex(byte[] data, char[] digits) {
        int length = data.length;
        // Two output characters per input byte, so the shift doubles the length.
        char[] out = new char[(length << 1)];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            int next = pos + 1;
            // High nibble first, so byte 0x3C gives '3' then 'c'; masking before the shift keeps
            // negative bytes in range, so 0xFF gives 15, which is 'f'.
            out[pos] = digits[(data[i] & 240) >>> 4];
            pos = next + 1;
            out[next] = digits[data[i] & 15];
        }
        return out;
    }

    private static byte[] toBytes(String text, String charsetName) {
        if (text == null) {
            return null;
        }
        try {
            // An unsupported charset name is reported as null instead of thrown.
            return text.getBytes(charsetName);
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }
}
