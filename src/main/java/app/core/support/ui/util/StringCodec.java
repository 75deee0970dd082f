/*
 * Converts between strings and ByteCodec's string form, using the platform default charset both
 * ways.
 */
package app.core.support.ui.util;

public final class StringCodec {

    public static String decode(String hexArray) {
        String result = "";
        byte[] results = ByteCodec.decode(hexArray);
        // A null from ByteCodec.decode yields an empty string instead.
        if (results != null) {
            result = new String(results);
        }
        return result;
    }

    public static String encodeToString(String value) {
        return ByteCodec.encode(value.getBytes());
    }

}
