/*
 * Locates the zip End of Central Directory record by reading at most the last 65,535 + 22 bytes of
 * the file into one little-endian buffer and scanning backwards for the record signature. A
 * candidate is accepted only when its comment-length field at offset 20 equals the number of bytes
 * after its 22-byte fixed part, so the comment runs exactly to the end of the file.
 */
package com.xiaomi.gamecenter.channel.apkdigest.zip;

import com.xiaomi.gamecenter.channel.apkdigest.BlockData;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finds the zip's End of Central Directory record. */
public class SigningBlockFinder {
    private static final int EOCD_SIG = 0x06054b50;
    private static final int EOCD_MIN = 22;

    /** @return the EOCD bytes (little endian) and its offset in the file */
    public static BlockData findEocd(RandomAccessFile file) throws IOException, DigestException {
        long length = file.length();
        if (length < EOCD_MIN) {
            throw new DigestException("file too short");
        }
        // For a 100-byte file the comment can be at most 78 bytes, so the tail covers the whole
        // file and tailStart is 0.
        int maxComment = (int) Math.min(0xFFFF, length - EOCD_MIN);
        ByteBuffer tail = ByteBuffer.allocate(maxComment + EOCD_MIN).order(ByteOrder.LITTLE_ENDIAN);
        long tailStart = length - tail.capacity();
        file.seek(tailStart);
        file.readFully(tail.array());
        // The first position tried is capacity - 22, where the comment length must be 0; each step
        // back allows one more comment byte.
        for (int pos = tail.capacity() - EOCD_MIN; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIG
                    && (tail.getShort(pos + 20) & 0xFFFF) == tail.capacity() - EOCD_MIN - pos) {
                ByteBuffer eocd = ByteBufferSlicer.sliceFromTo(tail, pos, tail.capacity());
                return BlockData.of(eocd, Long.valueOf(tailStart + pos));
            }
        }
        throw new DigestException("no EOCD");
    }
}
