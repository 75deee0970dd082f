/*
 * Reads the channel id stored as the zip comment of the installed APK. It scans backwards for the
 * EOCD signature, starting 22 bytes before the end and going no further back than the 65,535-byte
 * comment limit. It returns the comment as trimmed UTF-8, or null if no signature is found, the
 * comment is empty, or any exception occurs.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** Reads the channel id written as the APK's zip comment (v1 channel). */
public class ChannelUtil {
    public static String readChannelId(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long length = file.length();
            long min = Math.max(0, length - 0xFFFF - 22);
            // Each step seeks and reads 4 bytes, so a file with a long comment can take up to
            // 65,536 reads.
            for (long pos = length - 22; pos >= min; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    file.seek(pos + 20);
                    // readShort is big-endian, so the bytes are reversed; the mask maps the length
                    // into 0..65,535.
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                    if (commentLength == 0) {
                        return null;
                    }
                    byte[] comment = new byte[commentLength];
                    // After the 2-byte length read, the file pointer is at pos + 22, where the
                    // comment begins.
                    file.readFully(comment);
                    return new String(comment, StandardCharsets.UTF_8).trim();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
