package com.xiaomi.gamecenter.channel.apkdigest;

/** The four parts of a v2-signed APK: content before the signing block, the block, central directory, EOCD. */
public class SigningBlockInfo {
    public BlockData beforeSigningBlock;
    public BlockData signingBlock;
    public BlockData centralDirectory;
    public BlockData eocd;
}
