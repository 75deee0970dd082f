/*
 * Uploads stored events to a server page by page and schedules retries on a background thread. A
 * single instance owns one HandlerThread whose looper drives a RetryHandler, and sendMessage
 * passes an event id and persist flag to that handler. uploadByEventId reads pages from
 * EventDatabase; each page's JSON array is gzipped, AES-encrypted with the first ConfigLoader
 * token and posted with HttpUtils. Rows are deleted only after the server reply reports code 0.
 * The loop ends when an upload fails, when a delete removes no rows, or when the page reports
 * nothing more.
 */
package com.xiaomi.onetrack.retry;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.crypto.ConfigLoader;
import com.xiaomi.onetrack.database2.RemoteConfigManager;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.util.CloudConfig;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Uploader {
    private static final String CONFIG_TAG =null;
    public static final String DEBUG_TAG = null;
    public static final String ERROR_TAG = null;
    public static final String INFO_TAG = null;
    private static final String STATE_TAG = null;
    private static final String WARN_TAG = null;

    /**
     * Assigned once in the constructor; sendMessage checks it for null before every use.
     */
    private RetryHandler handler;

    private Uploader() {
        createHandlerThread();
    }

    private void createHandlerThread() {
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        handlerThread.start();
        handler = new RetryHandler(handlerThread.getLooper());
    }

    public static Uploader getInstance() {
        return Holder.getInstance();
    }

    /**
     * Class initialization runs once, so the constructor and its HandlerThread are created once,
     * on the first getInstance call.
     */
    public static class Holder {
        private static final Uploader INSTANCE = new Uploader();

        private Holder() {}

        public static Uploader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Synchronized so scheduling calls do not interleave; when the handler is null, the request is
     * dropped with only a warning.
     */
    public synchronized void sendMessage(int eventId, boolean persist) {
        if (handler != null) {
            handler.scheduleMessage(eventId, persist);
        } else {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 255));
        }
    }

    /**
     * Returns true only for code 0, which also applies the reply to the remote config in the
     * background. optInt yields 0 when the field is absent, so a reply without it also counts as
     * success. Code -3 triggers a config fetch and returns false, so the page stays stored. Any
     * other code, or unparseable JSON, also returns false.
     */
    private boolean handleResponse(String str) {
        boolean z = false;
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 143));
            if (optInt == 0) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 174));
                RemoteConfigManager.applyInBackground(jSONObject);
                z = true;
            } else if (optInt != -3) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 21) + optInt);
            } else {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 64));
                ConfigLoader.getInstance().fetchConfig();
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 137), e);
        }
        return z;
    }

    /**
     * Returns false only when an upload fails; every other exit returns true.
     */
    public boolean uploadByEventId(int i) {
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        while (true) {
            EventBatch queryPage = EventDatabase.getInstance().queryPage(i);
            if (queryPage == null) {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 196) + i);
                return true;
            }
            // The ids are taken from the same page that is uploaded, so only the rows that were
            // sent get deleted.
            ArrayList<Long> list = queryPage.ids;
            boolean uploadEvents = uploadEvents(queryPage.events);
            Logger2.info(HexDecryptUtils.decrypt(new byte[0], 210), HexDecryptUtils.decrypt(new byte[]{}, 206) + uploadEvents);
            // Leaves the page's rows in the database for a later attempt.
            if (!uploadEvents) {
                return false;
            }
            // A delete that removes no rows ends the loop with true instead of querying again.
            if (EventDatabase.getInstance().deleteByIds(list) == 0) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 63), new Throwable());
                return true;
            } else if (!queryPage.hasMore) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 56) + i);
                return true;
            }
        }
    }

    /**
     * Succeeds only if the server returns a non-empty body that handleResponse accepts. If
     * compression fails, encryptData returns null and reading its length throws. The catch turns
     * that, or any network error, into false.
     */
    private boolean uploadEvents(JSONArray jSONArray) {
        boolean z = false;
        try {
            String serverUrl = CloudConfig.getInstance().getUrl();
            String jSONArray2 = jSONArray.toString();
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 61) + jSONArray2);
            byte[] encryptData = encryptData(gzipCompress(jSONArray2));
            Logger2.info(HexDecryptUtils.decrypt(new byte[0], 255), Base64DecryptUtils.decrypt(new byte[]{}, 218) + jSONArray2.length() + Base64DecryptUtils.decrypt(new byte[]{}, 122) + encryptData.length);
            byte[] decode = new byte[]{71, 71, 103, 69, 97, 119, 112, 117, 67, 51, 107, 56, 85, 106, 86, 99, 77, 108, 99, 61, 10};
            String postBytes = HttpUtils.postBytes(serverUrl, encryptData);
            Logger2.info(Base64DecryptUtils.decrypt(decode, 77), Base64DecryptUtils.decrypt(new byte[]{}, 248) + postBytes);
            if (!TextUtils.isEmpty(postBytes)) {
                z = handleResponse(postBytes);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 132), e);
        }
        return z;
    }

    /**
     * The buffer's starting capacity is the uncompressed byte length. finish() writes the gzip
     * trailer, so toByteArray returns a complete stream. Any error returns null.
     */
    private static byte[] gzipCompress(String str) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream(str.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 146)).length);
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 151)));
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 97) + e.toString());
            return null;
        } finally {
            IoUtils.close(byteArrayOutputStream);
            IoUtils.close(gZIPOutputStream);
        }
    }

    /**
     * Null input, as from a failed compression, gives null. Otherwise the key is the first token,
     * decoded by ByteCodec.
     */
    private byte[] encryptData(byte[] bArr) {
        if (bArr != null) {
            return AesCipher.aesEncrypt(bArr, ByteCodec.decode(ConfigLoader.getInstance().getTokens()[0]));
        }
        Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 140));
        return null;
    }
}
