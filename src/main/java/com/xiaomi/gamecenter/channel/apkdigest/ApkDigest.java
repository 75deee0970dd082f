/*
 * Computes a hex digest of an APK as it would read with the pair that the code treats as channel
 * info removed from its signing block. It finds the EOCD record, checks the central directory and
 * the signing block just before it, parses the block's ID-value pairs, and rebuilds the block
 * without that pair. It then streams the file into a MessageDigest, swapping in the rebuilt block
 * and a recalculated central directory offset inside the EOCD. parseIdValuePairs and
 * buildSigningBlock read and write the same little-endian layout.
 */
package com.xiaomi.gamecenter.channel.apkdigest;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.core.support.ui.util.HashUtils;
import com.xiaomi.gamecenter.channel.apkdigest.zip.ByteBufferSlicer;
import com.xiaomi.gamecenter.channel.apkdigest.zip.DigestException;
import com.xiaomi.gamecenter.channel.apkdigest.zip.SigningBlockFinder;
import com.xiaomi.gamecenter.channel.apkdigest.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApkDigest {

    private final ByteBuffer headerBuffer;
    private final long centralOffset;
    private final long centralSize;
    private final long eocdOffset;
    private final ByteBuffer eocdBuffer;

    /**
     * Only stores the given values; computeFileDigest is static and builds no instance.
     */
    public ApkDigest(ByteBuffer headerBuffer, long centralOffset, long centralSize, long eocdOffset, ByteBuffer eocdBuffer) {
        this.headerBuffer = headerBuffer;
        this.centralOffset = centralOffset;
        this.centralSize = centralSize;
        this.eocdOffset = eocdOffset;
        this.eocdBuffer = eocdBuffer;
    }

    /**
     * 计算apk摘要
     *
     * @param apkPath 文件路径
     * @param algo    摘要算法
     * @return 计算出的摘要，文件不存在或没有渠道信息时返回null
     * @throws DigestException          摘要存在异常
     * @throws IOException              文件IO异常
     * @throws NoSuchAlgorithmException 不存在该摘要算法异常
     */
    public static String computeFileDigest(String apkPath, String algo) throws DigestException, IOException, NoSuchAlgorithmException {
        File file = new File(apkPath);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile fileAccess = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[0], 158));
        //获取EOCD信息
        BlockData eocdData = SigningBlockFinder.findEocd(fileAccess);
        ByteBuffer eocdBytes = (ByteBuffer) eocdData.first();
        long eocdOffset = (Long) eocdData.second(); //文件头到EOCD的偏移量

        // Files with a Zip64 locator are rejected, so the offsets below come only from the classic
        // EOCD record.
        if (ZipUtils.hasZip64Locator(fileAccess, eocdOffset)) {
            throw new DigestException(HexDecryptUtils.decrypt(new byte[0], 141));
        }
        // 从EOCD中获取APK的Central Dictionary 起始位置
        long centralOffset = ZipUtils.getCentralDirectoryOffset(eocdBytes); //文件头到中心目录的偏移量
        //从EOCD中获取APK的Central Dictionary 大小
        long centralSize = ZipUtils.getCentralDirectorySize(eocdBytes); //中心目录大小
        if (centralOffset > eocdOffset) { // 中心目录偏移不能大于EOCD偏移
            throw new DigestException(new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 89)).append(centralOffset).append(Base64DecryptUtils.decrypt(new byte[0], 24)).append(eocdOffset).toString());
        }

        // Example: central offset 1000 and size 200 require the EOCD at 1200; any gap or overlap
        // throws.
        if (centralOffset + centralSize != eocdOffset) { //APK文件情况应该是：文件头+中心目录+EOCD,中心目录起始位置+中心目录大小应该等于EOCD起始位置
            throw new DigestException(HexDecryptUtils.decrypt(new byte[0], 160));
        }
        //校验中心目录偏移的最小值
        long macho0_min_size = 32;
        // 32 bytes is the smallest possible signing block: a leading size, a trailing size and two
        // 8-byte fixed values, with no pairs. A smaller central offset leaves no room for one
        // before it.
        if (centralOffset < macho0_min_size) {
            throw new DigestException(new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 98)).append(centralOffset).toString());
        }
        long signBlockSizeFrameSize = 8;

        // The 24 bytes just before the central directory hold the block size at 0 and two fixed
        // little-endian values at 8 and 16, which must match exactly.
        ByteBuffer footer = ByteBuffer.allocate(16 + (int) signBlockSizeFrameSize);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        fileAccess.seek(centralOffset - footer.capacity());
        fileAccess.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            throw new DigestException(Base64DecryptUtils.decrypt(new byte[0], 24));
        }

        //确定SigningBlock大小
        long firstSigningBlockSize = footer.getLong(0);
        // The size counts everything after the leading size field, so it is at least the 24-byte
        // footer. The upper bound 2147483639 keeps size + 8 at 2147483647, the largest int the
        // allocation below accepts.
        if (firstSigningBlockSize < footer.capacity() || firstSigningBlockSize > 2147483639L) {
            throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 141)).append(firstSigningBlockSize).toString());
        }
        //获取SigningBlock 起始位置并校验
        long signBlockOffset = centralOffset - (firstSigningBlockSize + signBlockSizeFrameSize); // apk文件头到centralOffset - signBlock占用的大小
        if (signBlockOffset < 0L) {
            throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 248)).append(signBlockOffset).toString());
        }
        //读取整个SigningBlock
        ByteBuffer secondSigningBlockSize = ByteBuffer.allocate((int) (firstSigningBlockSize + signBlockSizeFrameSize));
        secondSigningBlockSize.order(ByteOrder.LITTLE_ENDIAN);
        fileAccess.seek(signBlockOffset);
        fileAccess.readFully(secondSigningBlockSize.array(), secondSigningBlockSize.arrayOffset(), secondSigningBlockSize.capacity());
        // 校验 signBlock 头部大小
        long forewardBlockSize = secondSigningBlockSize.getLong(0);
        // The leading size field must equal the one in the footer.
        if (forewardBlockSize != firstSigningBlockSize) {
            throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 247)).append(forewardBlockSize).append(Base64DecryptUtils.decrypt(new byte[0], 14)).append(firstSigningBlockSize).toString());
        }
        // 记录签名块、中心目录及签名块之前的内容
        BlockData signBlockData = BlockData.of(secondSigningBlockSize, Long.valueOf(signBlockOffset));
        BlockData firstData = BlockData.of(readBuffer(fileAccess, centralOffset, (int) (eocdOffset - centralOffset)), Long.valueOf(centralOffset));
        // The block's start offset is also the length of everything before it.
        BlockData thirdData = BlockData.of(readBuffer(fileAccess, 0L, (int) ((Long) signBlockData.second()).longValue()), Long.valueOf(0L));
        SigningBlockInfo info = new SigningBlockInfo();
        info.beforeSigningBlock = thirdData;
        info.signingBlock = signBlockData;
        info.centralDirectory = firstData;
        info.eocd = eocdData;

        Map<Integer, ByteBuffer> valuePairs = parseIdValuePairs((ByteBuffer) signBlockData.first());
        //校验签名块中必须存在的ID
        boolean contains = valuePairs.containsKey(-262969152);
        if (!contains) {
            throw new DigestException(Base64DecryptUtils.decrypt(new byte[0], 56));
        }
        //存在渠道信息时，去除渠道后再计算摘要
        boolean channelFlag = valuePairs.containsKey(1296648281); //判断是否有渠道信息
        if (!channelFlag) {
            //没有渠道信息，直接返回null
            return null;
        } else {
            //去除渠道信息
            valuePairs.remove(1296648281);
            //构建新的SigningBlock
            ByteBuffer signingBlockBuffer = buildSigningBlock(valuePairs);
            // The backing array is exactly the new block, since buildSigningBlock throws unless it
            // fills its buffer completely.
            byte[] signingBlockByteArray = signingBlockBuffer.array();
            // Freshly read buffers keep position 0, so remaining() is the full length: bytes
            // before the block, then old block length, then central offset and EOCD offset.
            int firstSize = ((ByteBuffer) info.beforeSigningBlock.first()).remaining();
            long secondSize = ((ByteBuffer) info.signingBlock.first()).remaining();
            long thirdSize = (Long) info.centralDirectory.second();
            long forthSize = (Long) info.eocd.second();

            // Points at the 4-byte central directory offset field, which sits 16 bytes into the
            // EOCD record under the ZIP layout.
            forthSize = forthSize + 16L;
            fileAccess = new RandomAccessFile(apkPath, Base64DecryptUtils.decrypt(new byte[0], 210));
            byte[] buffer = new byte[1024 * 8];
            long totalSize = fileAccess.length();
            MessageDigest messageDigest = MessageDigest.getInstance(algo);
            //按块读取文件，用新的SigningBlock替换原签名块计算摘要
            int numRead;
            // offset tracks the position in the original file, not the digested length. The four
            // flags step through: reach block start, emit new block, reach EOCD offset field, emit
            // new offset.
            int offset = 0;
            int flag1 = 0;
            int flag2 = 0;
            int flag3 = 0;
            int flag4 = 0;
            while (offset < totalSize) {
                // Feeds the rebuilt block instead of the old one, then seeks past the old block to
                // the central directory. offset jumps by the old block's length.
                if (flag1 == 1 && flag2 == 0) { //写入signingBlock数据
                    messageDigest.update(signingBlockByteArray);
                    fileAccess.seek(thirdSize);
                    flag2 = 1;
                    offset += (int) secondSize;
                }
                if (flag3 == 1 && flag4 == 0) { //写入调整后的中心目录偏移
                    // The central directory moves back by however much the block shrank. Example:
                    // an old block of 4096 bytes and a new one of 3000 turn offset 10000 into
                    // 8904.
                    long unsignedInt = (Long) info.centralDirectory.second() - ((long) secondSize - (long) signingBlockBuffer.remaining());
                    int signBlockOffsetCur = (int) unsignedInt;
                    byte[] buffer1 = new byte[4];
                    // Encoded little-endian to match the EOCD field.
                    buffer1[0] = ((byte) (signBlockOffsetCur));
                    buffer1[1] = (byte) (signBlockOffsetCur >> 8);
                    buffer1[2] = (byte) (signBlockOffsetCur >> 16);
                    buffer1[3] = (byte) (signBlockOffsetCur >>> 24);
                    messageDigest.update(buffer1);
                    // Drops the original 4-byte offset so only the recalculated one is digested.
                    fileAccess.skipBytes(4);
                    flag4 = 1;
                    offset += 4;
                }
                int read1;
                // Shortens the chunk that would cross the block start so reading stops exactly
                // there. Example: with firstSize 5904 and offset 0, it reads 5904 bytes instead of
                // 8192.
                if (flag1 == 0 && offset + buffer.length > firstSize) { //将头部信息写入到摘要里面
                    read1 = firstSize - offset;
                    flag1 = 1;
                } else if (flag3 == 0 && offset + buffer.length > forthSize) { //读到EOCD中的中心目录偏移字段为止
                    read1 = (int) forthSize - offset;
                    flag3 = 1;
                } else {
                    read1 = (totalSize - offset) > buffer.length ? buffer.length : (int) (totalSize - offset);
                }
                int readSize = fileAccess.read(buffer, 0, read1);
                // Ends the loop at end of file even if offset has not reached totalSize.
                if (readSize == -1) {
                    break;
                }
                offset += readSize;
                messageDigest.update(buffer, 0, readSize);
            }
            fileAccess.close();
            return HashUtils.bytesToHex(messageDigest.digest());
        }
    }

    /**
     * Returns a little-endian buffer at position 0 holding exactly size bytes from start.
     * readFully throws if the file is shorter.
     */
    private static ByteBuffer readBuffer(RandomAccessFile file, long start, int size) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(size);
        bytes.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(start);
        file.readFully(bytes.array(), bytes.arrayOffset(), bytes.capacity());
        return bytes;
    }

    /**
     * Writes the block as a leading size, then for each pair an 8-byte length (value + 4), a
     * 4-byte id and the value, then the size again and the two fixed values. Pairs follow map
     * order, which keeps the parsed order.
     */
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[0], 120));
        }
        // The size excludes only the leading field: 24 for the footer plus 12 + value length per
        // pair. Example: one 100-byte value gives 136, in a 144-byte buffer.
        long nextMagic = 16 + 8;
        Set<Map.Entry<Integer, ByteBuffer>> entries = pairs.entrySet();
        for (Map.Entry<Integer, ByteBuffer> pair : entries) {
            ByteBuffer value = pair.getValue();
            nextMagic += value.remaining() + 12;
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) (8 + nextMagic));
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(nextMagic);
        for (Map.Entry<Integer, ByteBuffer> enter : entries) {
            ByteBuffer data = enter.getValue();
            buffer.putLong(data.remaining() + 4);
            buffer.putInt(enter.getKey());
            // Copies from the backing array, so the value buffer's position stays unchanged;
            // values must be array-backed.
            buffer.put(data.array(), data.arrayOffset() + data.position(), data.remaining());
        }
        buffer.putLong(nextMagic);
        buffer.putLong(2334950737559900225L);
        buffer.putLong(3617552046287187010L);
        if (buffer.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[0], 146));
        }
        ((Buffer) buffer).flip();
        return buffer;
    }

    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer signBlock) throws DigestException {
        long tmpSize = 8L;
        if (signBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[0], 179));
        }
        // Takes the bytes from offset 8 up to capacity - 24, skipping the leading size and the
        // footer, so only pairs remain.
        ByteBuffer allPairs = ByteBufferSlicer.sliceFromTo(signBlock, 8, (signBlock.capacity() - 16) - 8);
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        int packetIndex = 0;
        while (allPairs.hasRemaining()) {
            packetIndex++;
            if (allPairs.remaining() < tmpSize) {
                throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 178)).append(packetIndex).toString());
            }
            long tmpLong = allPairs.getLong();
            // A length must cover at least the 4-byte id and fit in an int.
            if (tmpLong < 4L || tmpLong > 2147483647L) {
                throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 131)).append(packetIndex).append(Base64DecryptUtils.decrypt(new byte[0], 44)).append(tmpLong).toString());
            }
            // The next pair's start is fixed before reading the id, so the position is reset there
            // whatever the slicing call leaves behind.
            int nextEntryValuePos = allPairs.position() + ((int) (tmpLong));
            if (((int) (tmpLong)) > allPairs.remaining()) {
                throw new DigestException(new StringBuilder(HexDecryptUtils.decrypt(new byte[0], 19)).append(packetIndex).append(Base64DecryptUtils.decrypt(new byte[0], 93)).append((int) tmpLong).append(HexDecryptUtils.decrypt(new byte[0], 162)).append(allPairs.remaining()).toString());
            }
            int id = allPairs.getInt();
            ByteBuffer byteBuffer = ByteBufferSlicer.getByteBuffer(allPairs, (int) tmpLong - 4);
            // A repeated id replaces the earlier value but keeps its first place in the
            // LinkedHashMap.
            pairs.put(id, byteBuffer);
            ((Buffer) allPairs).position(nextEntryValuePos);
        }
        // A block with no pairs is rejected, which also keeps buildSigningBlock from receiving an
        // empty map through this path.
        if (pairs.isEmpty()) {
            throw new DigestException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[0], 88)).append(packetIndex).toString());
        }
        return pairs;
    }

}
