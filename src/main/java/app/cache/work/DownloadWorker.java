/*
 * Runs a resumable HTTP download as background work. startWork reads the job settings from the
 * worker's input data and hands them to startDownload. It also bridges the outcome into its
 * returned future through a Callback: onResponse completes with success and onFailure completes
 * exceptionally. startDownload measures any existing target file, requests the remaining bytes
 * from that offset and, on a 206 reply, writes the body after the existing data. Progress goes out
 * as notification updates when enabled and as CacheEvent objects on the default EventBus. The
 * fields call, file, downloadedLength and lastProgress are shared between startDownload, its
 * OkHttp callback and onStopped.
 */
package app.cache.work;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import app.core.util.message.notify.NotificationHelper;
import app.core.support.download.util.FileUtils;
import app.core.support.ui.util.FileOpener;
import app.core.support.ui.util.Logger2;

/**
 * Background download worker backed by {@link ListenableWorker}.
 *
 * <p>Continues writing after the bytes already present in the target file,
 * reports progress to {@link NotificationHelper} and posts {@link CacheEvent}s
 * on the {@link EventBus}.</p>
 */
public class DownloadWorker extends ListenableWorker {

    // ── Fields ────────────────────────────────────────────────────────────────

    public OkHttpClient client;
    /**
     * Assigned in startDownload, so onStopped finds it null if the worker stops before the request
     * is enqueued.
     */
    public Call call;
    /**
     * Opened in startDownload when the target already exists, otherwise in onResponse; closed in
     * the finally block after the copy loop.
     */
    public RandomAccessFile file;
    /**
     * Length of the existing target file before the request, or 0 when it is missing or a
     * directory; it is both the request's start offset and the write position.
     */
    public long downloadedLength;
    /**
     * Highest whole percent already reported, starting at 0; a progress event fires only when the
     * computed percent exceeds it, so each percent is reported at most once.
     */
    public int lastProgress;

    // ── Constructor ───────────────────────────────────────────────────────────

    /**
     * Constructs a new {@code DownloadWorker}.
     *
     * @param context   the application context (non-null)
     * @param params    worker parameters with input data (non-null)
     */
    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    // ── ListenableWorker override ─────────────────────────────────────────────

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // getFuture runs this lambda at once with a completer; the object the lambda returns only
        // serves as the future's description.
        return CallbackToFutureAdapter.getFuture(completer -> {
            Callback callback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    completer.setException(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // Success is set without inspecting the response; startDownload calls this
                    // only after the copy loop reaches end of stream, and every error path goes
                    // through onFailure instead.
                    completer.set(Result.success());
                }
            };

            // Absent keys fall back to the defaults given: notifications off, icon and
            // notification id 1, task id -1, open-after on; absent strings come back null.
            Data data = getInputData();
            String keyDownloadUrl = HexDecryptUtils.decrypt(new byte[]{}, 0x5C);
            String downloadUrl = data.getString(keyDownloadUrl);
            String keySavePath = HexDecryptUtils.decrypt(new byte[]{}, 0x6F);
            String savePath = data.getString(keySavePath);
            String keyUseNotify = Base64DecryptUtils.decrypt(new byte[]{}, 0x1F);
            boolean useNotification = data.getBoolean(keyUseNotify, false);
            String keyIconDrawable = Base64DecryptUtils.decrypt(new byte[]{}, 0xF6);
            int iconDrawable = data.getInt(keyIconDrawable, 1);
            String keyNotifyId = HexDecryptUtils.decrypt(new byte[]{}, 0xAA);
            int notifyId = data.getInt(keyNotifyId, 1);
            String keyTaskId = Base64DecryptUtils.decrypt(new byte[]{}, 0x98);
            long taskId = data.getLong(keyTaskId, -1);
            String keyUseOpen = HexDecryptUtils.decrypt(new byte[]{}, 0x2C);
            boolean useOpen = data.getBoolean(keyUseOpen, true);
            String keyTitle = HexDecryptUtils.decrypt(new byte[]{}, 0x46);
            String title = data.getString(keyTitle);
            String keyMessage = HexDecryptUtils.decrypt(new byte[]{}, 0x2E);
            String message = data.getString(keyMessage);

            // startDownload only enqueues the request and returns, so the future completes later
            // on OkHttp's callback thread.
            startDownload(downloadUrl, savePath, taskId, title, message, useNotification, useOpen, iconDrawable, notifyId, callback);
            return callback;
        });
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        // Cancelling aborts the in-flight request or body read; the resulting IOException reaches
        // the failure path in startDownload's callback.
        super.onStopped();
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 0x26), Base64DecryptUtils.decrypt(new byte[]{}, 0xB1));
        if (call != null) call.cancel();
    }

    // ── Download logic ────────────────────────────────────────────────────────

    /**
     * Starts the download, continuing after the bytes already present in the target file.
     *
     * <p>Posted {@link CacheEvent} types: 0 started, 1 progress, 2 finished, 3 failed.</p>
     *
     * @param url           URL to download
     * @param saveDir       base path of the target file
     * @param taskId        task identifier carried by the posted events
     * @param title         notification title
     * @param message       notification message
     * @param useNotify     {@code true} to show download notifications
     * @param openAfter     {@code true} to open file after download
     * @param iconDrawable  notification icon resource ID
     * @param notifyId      notification ID
     * @param callback      OkHttp callback for completion/failure notification
     */
    public void startDownload(String url, String saveDir, long taskId, String title,
                               String message, boolean useNotify, boolean openAfter,
                               int iconDrawable, int notifyId, Callback callback) {
        // The target path is saveDir with a fixed suffix appended.
        File target = new File(saveDir + Base64DecryptUtils.decrypt(new byte[]{}, 0x16));
        String keyTarget = Base64DecryptUtils.decrypt(new byte[]{}, 0x8c) + target.getPath();
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 0x97), keyTarget);
        // Only an existing regular file counts toward resuming; when opening it fails, the failure
        // goes to the callback with a null Call.
        if (target.exists() && !target.isDirectory()) {
            try {
                file = new RandomAccessFile(target, HexDecryptUtils.decrypt(new byte[]{}, 0x2A));
                // Example: a 3,000-byte partial file makes the request start at byte 3,000 and the
                // later seek land at 3,000.
                downloadedLength = file.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            downloadedLength = 0;
        }
        String keyDownloadedLength = HexDecryptUtils.decrypt(new byte[]{}, 0xc3) + downloadedLength;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 0x1B), keyDownloadedLength);
        client = new OkHttpClient();
        // The single header's value embeds downloadedLength between two fixed parts, telling the
        // server where to start sending.
        Request request = new Request.Builder()
                .url(url)
                .header(Base64DecryptUtils.decrypt(new byte[]{}, 0xC4), Base64DecryptUtils.decrypt(new byte[]{}, 0x44) + downloadedLength + HexDecryptUtils.decrypt(new byte[]{}, 0x76))
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network-level failure: a type-3 event carries taskId cast to int and the
                // exception message, then the future fails.
                postProgress(new CacheEvent(taskId, 3, (int) taskId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                int code = response.code();
                String codeMessage = Base64DecryptUtils.decrypt(new byte[]{}, 0xC1) + code;
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 0x14), codeMessage);
                // Only a 206 Partial Content reply is written to disk; any other status, including
                // 200, takes the else branch as a failure.
                if (code == 206) {
                    byte[] buffer = new byte[2048];
                    InputStream is = null;
                    try {
                        // contentLength is the byte count of this partial body, which OkHttp gives
                        // as -1 when the length is unknown.
                        long fileSize = response.body().contentLength();
                        String sizeTag = Base64DecryptUtils.decrypt(new byte[]{}, 0x46);
                        String sizeMessage = HexDecryptUtils.decrypt(new byte[]{}, 0x96) + fileSize;
                        Logger2.info(sizeTag, sizeMessage);
                        // The notification appears before any bytes are written.
                        recordTask(useNotify, title, message, iconDrawable, notifyId, url);
                        postProgress(new CacheEvent(taskId, 0, 0, (int) (fileSize * 1.0f / fileSize * 100)));
                        is = response.body().byteStream();
                        // The file is still null when the target did not exist before the request,
                        // so it is opened here.
                        if (file == null) {
                            file = new RandomAccessFile(target, HexDecryptUtils.decrypt(new byte[]{}, 0x0F));
                        }
                        // total adds the bytes already present so the percent covers the whole
                        // file: with 3,000 present and 7,000 remaining, total is 10,000, and after
                        // one 2,048-byte read downloaded is 5,048 and progress 50.
                        long downloaded = getDownloadedLength();
                        long total = fileSize + downloaded;
                        int n;
                        // Seeking to the resume offset makes new bytes follow the existing data
                        // rather than overwrite it.
                        file.seek(downloaded);
                        while ((n = is.read(buffer)) != -1) {
                            downloaded += n;
                            file.write(buffer, 0, n);
                            int progress = (int) (downloaded * 1.0f / total * 100);
                            // With 2,048-byte reads at most one event and notification update
                            // follow each read, and none when the integer percent is unchanged.
                            if (progress > getLastProgress()) {
                                setLastProgress(progress);
                                // The file pointer equals all bytes written so far, resumed part
                                // included, and travels in the progress event.
                                long filePointer = file.getFilePointer();
                                String progressTag = Base64DecryptUtils.decrypt(new byte[]{}, 0xDA);
                                String progressMessage = Base64DecryptUtils.decrypt(new byte[]{}, 0xD9) + progress;
                                Logger2.info(progressTag, progressMessage);
                                String pointerTag = HexDecryptUtils.decrypt(new byte[]{}, 0x7C);
                                String pointerMessage = Base64DecryptUtils.decrypt(new byte[]{}, 0xF0) + filePointer;
                                Logger2.info(pointerTag, pointerMessage);
                                reportStatus(progress, url, useNotify);
                                postProgress(new CacheEvent(taskId, 1, progress, filePointer));
                            }
                        }
                        // At end of stream the notification is completed, the file recorded and
                        // perhaps opened, then the type-2 event carries the path before success is
                        // signalled.
                        finishDownload(target.getPath(), url, useNotify, openAfter);
                        postProgress(new CacheEvent(taskId, 2, target.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postProgress(new CacheEvent(taskId, 3, (int) taskId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        try {
                            if (is != null) is.close();
                            if (file != null) file.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                } else {
                    // The body is logged through toString, which describes the object rather than
                    // reading its content.
                    ResponseBody body = response.body();
                    if (body != null) {
                        String keyBody = HexDecryptUtils.decrypt(new byte[]{}, 0x6C) + body.toString();
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 0x43), keyBody);
                    }
                    // The failure carries the response's reason phrase as its message.
                    IOException exception = new IOException(response.message());
                    postProgress(new CacheEvent(taskId, 3, (int) taskId, exception.getMessage()));
                    callback.onFailure(call, exception);
                }
            }
        });
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Shows the download notification when notifications are enabled. */
    public final void recordTask(boolean useNotify, String notifyTitle, String notifyMessage,
                             int iconDrawable, int notifyId, String url) {
        // Nothing happens when notifications are off.
        if (useNotify) {
            NotificationHelper.getInstance(getApplicationContext()).showNotification(notifyTitle, notifyMessage, url, iconDrawable, notifyId);
        }
    }

    /** Marks the notification complete, records the file and optionally opens it. */
    public final void finishDownload(String path, String url, boolean useNotify, boolean openAfter) {
        File file = new File(path);
        // The notification is marked complete only when notifications are on; the file is recorded
        // either way.
        if (useNotify) {
            NotificationHelper notificationUtils = NotificationHelper.getInstance(getApplicationContext());
            notificationUtils.markComplete(file, url);
        }
        FileUtils.recordFile(Base64DecryptUtils.decrypt(new byte[]{}, 0xC), url, path);
        // Runs on OkHttp's callback thread, after the file has been fully written but before the
        // streams are closed in the finally block.
        if (openAfter) {
            FileOpener.open(getApplicationContext(), file);
        }
    }

    /** Updates the notification progress when notifications are enabled. */
    public final void reportStatus(int progress, String url, boolean useNotify) {
        // Called only when the percent rises, so the notification is not refreshed for every
        // buffer.
        if (useNotify) {
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress, url);
        }
    }

    public void postProgress(CacheEvent cacheEvent) {
        // Runs on OkHttp's callback thread; subscribers' thread modes decide where the event is
        // delivered.
        EventBus.getDefault().post(cacheEvent);
    }

    /**
     * Read once, after the response arrives, as the seek offset and the base of the total.
     */
    long getDownloadedLength() {
        return downloadedLength;
    }

    int getLastProgress() {
        return lastProgress;
    }

    /**
     * Returns the stored value, which the copy loop ignores.
     */
    int setLastProgress(int progress) {
        this.lastProgress = progress;
        return progress;
    }
}
