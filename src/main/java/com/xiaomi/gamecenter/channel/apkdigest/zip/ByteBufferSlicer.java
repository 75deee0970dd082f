package com.xiaomi.gamecenter.channel.apkdigest.zip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Little-endian views into a buffer. */
public class ByteBufferSlicer {

    /** The bytes from start (inclusive) to end (exclusive), as a new buffer positioned at 0. */
    public static ByteBuffer sliceFromTo(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("slice " + start + ".." + end + " of " + source.capacity());
        }
        ByteBuffer copy = source.duplicate();
        ((Buffer) copy).limit(end);
        ((Buffer) copy).position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The next size bytes of source, which moves past them. */
    public static ByteBuffer getByteBuffer(ByteBuffer source, int size) {
        if (size < 0 || size > source.remaining()) {
            throw new IllegalArgumentException("size " + size + ", remaining " + source.remaining());
        }
        int start = source.position();
        ByteBuffer part = sliceFromTo(source, start, start + size);
        ((Buffer) source).position(start + size);
        return part;
    }
}
