/*
 * Writes ZIP files shaped like APKs to disk and checks which channel ChannelReader reports.
 * Without a signing block, the channel comes from the ZIP comment, and rawChannel keeps the
 * comment as written. When an APK signing block sits before the central directory, its channel
 * entry wins over a different comment.
 */
package channel.reader;

import static org.junit.Assert.assertEquals;

import app.packer.channel.reader.ApkChannelReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The channel packed into the APK file. */
@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void channelOfAnApkWithoutSigningBlockComesFromItsComment() throws Exception {
        File apk = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            // The test expects only the text before the underscore as the channel, while
            // rawChannel keeps the whole comment.
            zip.setComment("mi_2");
        }

        ChannelReader reader = new ChannelReader();
        assertEquals("mi", reader.parseChannelFile(apk));
        assertEquals("mi_2", reader.rawChannel);
    }

    @Test
    public void channelEntryOfTheSigningBlockComesFirst() throws Exception {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(plain)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            zip.setComment("other");
        }
        byte[] zipBytes = plain.toByteArray();
        ByteBuffer in = ByteBuffer.wrap(zipBytes).order(ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record is 22 bytes plus the comment, so it starts that far
        // from the end. Offset 16 inside it holds the central directory's start.
        int eocd = zipBytes.length - 22 - "other".length();
        int centralDir = in.getInt(eocd + 16);

        byte[] channel = "huawei".getBytes("UTF-8");
        // Block layout: a size field, one ID-value pair (8-byte length, 4-byte ID, value), the
        // size repeated, then the 16-byte magic. blockSize counts everything but the leading size
        // field, so the buffer adds 8. For a 6-byte value that is 8 + 4 + 6 + 8 + 16 = 42, and the
        // buffer is 50.
        long blockSize = 8 + 4 + channel.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        // The pair length 4 + channel.length covers the ID and the value, but not its own length
        // field.
        block.putLong(blockSize).putLong(4 + channel.length).putInt(ApkChannelReader.CHANNEL_BLOCK_ID).put(channel)
                .putLong(blockSize).put("APK Sig Block 42".getBytes("US-ASCII"));

        ByteBuffer apk = ByteBuffer.allocate(zipBytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes between the entries and the central directory, which is where APK signing
        // blocks sit.
        apk.put(zipBytes, 0, centralDir).put(block.array()).put(zipBytes, centralDir, zipBytes.length - centralDir);
        // Inserting the block moves the central directory by the block's size, so the offset
        // stored in the (also moved) EOCD is rewritten. Readers locate the signing block just
        // before that recorded offset.
        apk.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        File file = folder.newFile("signed.apk");
        Files.write(file.toPath(), apk.array());

        assertEquals("huawei", new ChannelReader().parseChannelFile(file));
    }
}
