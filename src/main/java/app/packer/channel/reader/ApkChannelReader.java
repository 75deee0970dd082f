/*
 * Finds the zip end-of-central-directory (EOCD) record by scanning back from the file's end. Its
 * central-directory offset then marks where the APK Signing Block ends, and readChannel walks the
 * block's length-prefixed id/value pairs for CHANNEL_BLOCK_ID. readFallbackChannel uses the same
 * EOCD lookup and returns the zip comment instead. Every multi-byte read goes through read, which
 * makes each buffer little-endian as both formats require.
 */
package app.packer.channel.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel packed into an APK: the channel entry of the APK Signing Block, or else the zip comment.
 */
public final class ApkChannelReader {
    /** The ID of the channel entry in the signing block (as com.xiaomi.gamecenter.channel.apkdigest.ApkDigest reads it). */
    public static final int CHANNEL_BLOCK_ID = 1296648281;
    /**
     * Size of an EOCD record with an empty comment; a comment of up to 0xffff bytes follows it.
     */
    private static final int EOCD_MIN_SIZE = 22;
    /**
     * The two halves of the signing block's 16-byte magic, read as little-endian longs from the
     * block's last 16 bytes.
     */
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    /** The channel of the signing block's channel entry; null when the APK has none. */
    public static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return null;
            }
            // EOCD offset 16 holds the central directory's start, which is where the signing block
            // ends.
            long centralDirOffset = readUInt(file, eocd + 16);
            // Fewer than 32 bytes before the central directory cannot hold the block's leading
            // 8-byte size field plus its 24-byte footer.
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            // A blockSize above centralDirOffset - 8 would put the block's leading size field
            // before the start of the file.
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // blockSize counts the pairs plus the 24-byte footer, so the pairs start blockSize
            // bytes before the central directory and run blockSize - 24 bytes. For example,
            // blockSize 4120 at offset 100000 reads 4096 bytes from 95880.
            ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
            // A pair is an 8-byte length, then a 4-byte id and length - 4 value bytes; fewer than
            // 12 bytes left cannot hold a pair header.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length below 4 cannot hold the id, and one above the bytes left would overrun
                // the buffer, so a malformed pair ends the search with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** The channel written as the zip comment; "" when there is none. */
    public static String readFallbackChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return "";
            }
            // EOCD offset 20 holds the comment length as an unsigned 16-bit value.
            ByteBuffer head = read(file, eocd + 20, 2);
            int commentLength = head.getShort(0) & 0xffff;
            byte[] comment = new byte[commentLength];
            file.seek(eocd + EOCD_MIN_SIZE);
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }

    private static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        // Tries each start from the last possible EOCD position back across the largest comment
        // length, stopping at the file start; 0x06054b50 is the zip EOCD signature.
        for (long pos = length - EOCD_MIN_SIZE; pos >= 0 && pos >= length - EOCD_MIN_SIZE - 0xffff; pos--) {
            if (readUInt(file, pos) == 0x06054b50L) {
                return pos;
            }
        }
        return -1;
    }

    private static long readUInt(RandomAccessFile file, long pos) throws IOException {
        return read(file, pos, 4).getInt(0) & 0xffffffffL;
    }

    /**
     * Reads exactly size bytes; readFully throws EOFException when the file ends first.
     */
    private static ByteBuffer read(RandomAccessFile file, long pos, int size) throws IOException {
        byte[] data = new byte[size];
        file.seek(pos);
        file.readFully(data);
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }
}
