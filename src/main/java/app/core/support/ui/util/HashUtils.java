/*
 * Produces hex digests of strings with MessageDigest: hash maps each digest byte through the
 * sixteen-entry HEX_DIGITS table via bytesToHex and byteToHex, while hashHex formats bytes with
 * Integer.toHexString. The two get their algorithm names from separate decrypt calls, and both
 * take the string's bytes in the platform default charset.
 */
package app.core.support.ui.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * Indexed by a 4-bit nibble value from 0 to 15 in byteToHex, so it must keep exactly sixteen
     * entries.
     */
    public static final String[] HEX_DIGITS = new String[]{Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{-11}, 196), HexDecryptUtils.decrypt(new byte[]{-28}, 214), HexDecryptUtils.decrypt(new byte[]{1}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{55}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{46}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{-5}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 255)};

    public static String hash(String origin) {
        String resultString = null;
        try {
            // Assigned before the digest lookup, so if getInstance or digest throws, the input
            // copy is returned unchanged; a null origin throws here and yields null.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 234));
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception ignored) {
        }
        return resultString;
    }

    public static String hashHex(String x) {
        try {

            byte[] algorithmBytes = new byte[]{77, 51, 100, 67, 10};
            MessageDigest md5 = MessageDigest.getInstance(Base64DecryptUtils.decrypt(algorithmBytes, 126));
            byte[] dd = md5.digest(x.getBytes());
            StringBuilder sb = new StringBuilder();

            // the high bits force a fixed-length hex string, of which the last two digits are kept
            for (byte b : dd) {
                // Example: b = 0x0A gives 0xFFFFFF0A, hex ffffff0a, and substring(6) leaves 0a.
                sb.append(Integer.toHexString(b & 0xFF | 0xFFFFFF00).substring(6));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A null x also lands here, since getBytes throws before any digest is made.
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));

        }
        return md5str.toString();
    }

    public static String byteToHex(byte b) {
        int node = b;
        // Java bytes are signed, so -1 becomes 255, giving d1 = 15 and d2 = 15; -128 becomes 128,
        // giving 8 and 0.
        if (node < 0) node += 256;
        int d1 = node / 16;
        int d2 = node % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

}
