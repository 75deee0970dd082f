/*
 * Reads little-endian fields of an EOCD record and checks whether a zip64 locator sits directly
 * before it.
 */
package com.xiaomi.gamecenter.channel.apkdigest.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads fields of the zip's EOCD record. */
public class ZipUtils {
    private static final int ZIP64_LOCATOR_SIG = 0x07064b50;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    public static boolean hasZip64Locator(RandomAccessFile file, long eocdOffset) throws IOException {
        // The 20-byte locator, when present, ends exactly where the EOCD starts; an EOCD below
        // offset 20 leaves no room for one.
        long pos = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (pos < 0) {
            return false;
        }
        file.seek(pos);
        // readInt is big-endian, so the bytes are reversed before comparing with the little-endian
        // signature.
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_SIG;
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        return unsignedInt(eocd, 16);
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        return unsignedInt(eocd, 12);
    }

    private static long unsignedInt(ByteBuffer eocd, int field) {
        ByteBuffer le = eocd.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // The field offset is taken from the buffer's current position. The mask keeps large
        // values positive, so bytes FF FF FF FF give 4294967295 rather than -1.
        return le.getInt(eocd.position() + field) & 0xFFFFFFFFL;
    }
}
