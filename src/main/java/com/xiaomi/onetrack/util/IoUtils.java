/*
 * Small stream helpers: closing that swallows IOException, disconnecting a connection, and reading
 * a stream to its end into a byte array.
 */
package com.xiaomi.onetrack.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Stream helpers. */
public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Copies chunks of up to 4096 bytes until read returns -1, so a 10,000-byte stream needs at
     * least three reads plus the final -1; the stream is left open.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
