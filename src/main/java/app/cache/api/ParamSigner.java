/*
 * sign calls buildSortedParams to get one canonical string, computes an HMAC-SHA1 over its UTF-8
 * bytes and renders the 20-byte digest as 40 lower-case hex characters.
 */
package app.cache.api;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters: sorted by name, joined as a form, HMAC-SHA1 with the app secret, in hex.
 */
public final class ParamSigner {

    public static String buildSortedParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap orders keys by natural String order, so {b=2, a=1} yields
        // "a=1&b=2"; nothing is escaped, a null value prints as "null", an empty map gives "", and
        // a null key makes TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static String sign(Map<String, String> params, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        byte[] digest = mac.doFinal(buildSortedParams(params).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // The 0xff mask turns a negative byte such as -1 into 255, printed "ff", and %02x pads
            // small values, so 5 gives "05".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
