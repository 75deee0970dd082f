package com.xiaomi.gamecenter.channel.apkdigest;

/** A pair: a block's bytes and its offset in the file. */
public class BlockData {
    private final Object first;
    private final Object second;

    private BlockData(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static BlockData of(Object first, Object second) {
        return new BlockData(first, second);
    }

    public Object first() {
        return first;
    }

    public Object second() {
        return second;
    }
}
