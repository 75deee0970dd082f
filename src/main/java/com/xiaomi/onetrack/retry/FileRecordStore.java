/*
 * Keeps event records in per-day cache files under the app's files directory and replays them to a
 * RecordListener. Each record is a JSON object holding a category and a payload, encrypted by
 * EventDatabase.encrypt, turned into text by ByteCodec, and appended as one line to the file named
 * from today's date. readRecords reverses this line by line. The flags enabled and busy gate
 * startUpload: busy is set before an UploadTask is posted and cleared by that task. The file
 * methods are synchronized on the class, so appends, reads and clears never overlap.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.api.RecordListener;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 缓存文件方式读写事件
 *
 */
public class FileRecordStore {
    public static final long STATUS_NONE = 0;
    public static final long STATUS_PENDING = 1;
    public static final long STATUS_DONE = 2;

    /**
     * A String.format pattern filled with the date from dateFormat, so every record written on the
     * same day goes to the same file.
     */
    private static String fileNameFormat = Base64DecryptUtils.decrypt(
            new byte[] {}, 239);
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized static methods.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(
            new byte[] {}, 213));
    private static boolean uploading = false;
    /**
     * Starts true, is set again after an append or a non-empty read, and is cleared when
     * clearRecords finds no directory or leaves it empty.
     */
    private static volatile boolean enabled = true;
    /**
     * Set by startUpload before it posts an UploadTask and cleared when that task finishes, so
     * canUpload refuses overlapping uploads.
     */
    private static volatile boolean busy = false;

    private static final String DATA_DIR = HexDecryptUtils.decrypt(new byte[] {}, 220);
    private static final String FLAG_FILE_NAME = Base64DecryptUtils.decrypt(new byte[] {}, 52);

    /**
     * Uploads proceed only while this returns true, that is, while the named file is absent from
     * the files directory.
     */
    public static boolean isFlagFileMissing() {
        return !new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[] {}, 140)).exists();
    }

    public static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[] {}, 32);

    public static final String CACHE_DIR_NAME = HexDecryptUtils.decrypt(new byte[] {}, 247);

    /**
     * 插入数据
     *
     * @param category 事件类型
     * @param jsonData 事件内容
     */
    public static void saveRecord(String category, String jsonData) {
        // Writes on the caller's thread; postRecord does the same write on BackgroundTaskRunner.
        appendRecord(category, jsonData);
    }

    /**
     * 插入数据
     */
    private static synchronized void appendRecord(String category, String jsonString) {
        // The file is chosen from the date at write time, so records written on either side of
        // midnight go to different files.
        String date = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, date);

        File file = new File(getCacheDir(), fileName);

        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(
                    Base64DecryptUtils.decrypt(
                            new byte[] {},
                            104),
                    category);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[] {}, 178),
                    jsonString);

            // readRecords decodes exactly one record per line, so the encoded text must not
            // contain line breaks.
            byte[] data = EventDatabase.encrypt(jsonObject.toString());

            // Append mode keeps the records already written earlier that day.
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            bw.write(ByteCodec.encode(data));
            bw.newLine();
            // Reached only after the write call returns, so a failed write is only logged and
            // leaves enabled unchanged.
            enabled = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(
                    new byte[] {},
                    228),
                    HexDecryptUtils.decrypt(new byte[] {}, 14)
                            + e.toString());
            e.printStackTrace();
        } finally {
            // The BufferedWriter closes first so that its buffer is flushed into the FileWriter
            // before that closes.
            IoUtils.closeQuietly(bw);
            IoUtils.closeQuietly(fw);
        }
    }

    private static String getCacheDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[] {}, 204);
    }

    /**
     * 清除缓存数据，clearCurrent 为 true 时包括当天数据
     */
    public static synchronized void clearRecords(boolean clearCurrent) {
        try {
            File directory = new File(getCacheDir());
            // With no cache directory there is nothing cached, so enabled is turned off and no
            // files are touched.
            if (!directory.exists() || !directory.isDirectory()) {
                enabled = false;
                return;
            }
            String date = dateFormat.format(new Date());
            String fileName = String.format(fileNameFormat, date);
            File[] files = directory.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (!files[i].isFile()) {
                    continue;
                }
                // When clearCurrent is false, only the file whose name matches today's name,
                // ignoring case, is kept; older days' files are deleted.
                if (clearCurrent || !files[i].getName().equalsIgnoreCase(fileName)) {
                    files[i].delete();
                }
            }
            // Subdirectories are skipped by the loop but still count here, so a directory holding
            // only subdirectories leaves enabled unchanged.
            if (directory.listFiles().length == 0) {
                enabled = false;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(
                    new byte[] {}, 61),
                    HexDecryptUtils.decrypt(
                            new byte[] {}, 6)
                            + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 读取数据
     */
    public static synchronized List<JSONObject> readRecords() {
        String date = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, date);
        File file = new File(getCacheDir(), fileName);

        // Returns null rather than an empty list when today's file is missing; files from earlier
        // days are never read here.
        if(!file.exists()) {
            return null;
        }

        List<JSONObject> records = new ArrayList<JSONObject>();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            String text;
            // A line that fails to decode or parse ends the loop through the catch, and the
            // records parsed before it are kept.
            while ((text = br.readLine()) != null) {
                byte[] data = ByteCodec.decode(text);
                String json = EventDatabase.decrypt(data);
                records.add(new JSONObject(json));
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 155),
                    Base64DecryptUtils.decrypt(new byte[] {}, 28)
                            + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }

        int size = records.size();
        // Keeps the newest 100 as a view of the list: 130 lines give indices 30 to 129.
        if (size > 100) {
            records = records.subList(size - 100, size);
        }

        if (records.size() > 0) {
            enabled = true;
        }

        return records;
    }

    public static boolean canUpload() {
        return !busy && enabled;
    }

    public static boolean getUploading() {
        return uploading;
    }

    public static void setUploading(boolean b) {
        uploading = b;
    }

    /**
     * Returns its argument, so a caller can set the flag and test it in one expression.
     */
    public static boolean setBusy(boolean b) {
        busy = b;
        return b;
    }

    public static void postRecord(final String category, final String jsonData) {
        BackgroundTaskRunner.post(new RecordWriteTask(category, jsonData));
    }

    /**
     * Does nothing when busy or disabled, when the listener is null, or when the flag file exists.
     * Setting busy before posting, inside this synchronized method, makes any later call return
     * early until the task clears it.
     */
    public static synchronized void startUpload(RecordListener listener) {
        if (!canUpload()) {
            return;
        }

        if (listener != null && isFlagFileMissing()) {
            setBusy(true);
            BackgroundTaskRunner.post(new UploadTask(listener));
        }
    }

    /**
     * Creates the marker file for the chosen mode and deletes the other one. If createNewFile
     * throws, the IOException is logged and the other file is not deleted.
     */
    public static void switchFlagFile(boolean flag2_0) {
        File flagFile0 = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[] {}, 201));
        File flagFile1 = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[] {}, 6));
        try {
            if (flag2_0 == true) {
                flagFile0.createNewFile();
                if (flagFile1.exists()) {
                    flagFile1.delete();
                }
            } else {
                flagFile1.createNewFile();
                if (flagFile0.exists()) {
                    flagFile0.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 192), HexDecryptUtils.decrypt(new byte[] {}, 17) + flag2_0 + Base64DecryptUtils.decrypt(new byte[] {}, 144), e);
        }
    }
}
