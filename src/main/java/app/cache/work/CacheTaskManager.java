/*
 * Turns CacheTask requests into one-time WorkManager jobs run by DownloadWorker, and routes
 * CacheEvents from the default EventBus to per-id listeners. submit records the task's persistent
 * and resumable flags under its key and fills in a missing title before calling enqueue. enqueue
 * derives a file from the key, computes an id from the key's hash, stores the task and schedules
 * the work. That id serves as the work tag, the unique work name, the key of tasks and listeners,
 * and the id events carry, so callers must keep it to attach listeners or cancel.
 */
package app.cache.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;
import app.core.util.message.notify.NotificationHelper;

/**
 * 与{@see DownloadWorker}共服务。
 */
public class CacheTaskManager {

    /**
     * Set once by getInstance; later calls ignore their context argument.
     */
    public static CacheTaskManager instance;

    public Context context;

    /**
     * tasks is keyed by the id from enqueue, while the two flag maps below are keyed by the task's
     * key string.
     */
    public HashMap<Long, CacheTask> tasks;
    public HashMap<String, Boolean> persistentFlags;
    public HashMap<String, Boolean> resumableFlags;

    public HashMap<Long, TaskListener> listeners;

    public static CacheTaskManager getInstance(Context context) {

        if (instance == null) {

            instance = new CacheTaskManager(context);

        }

        return instance;

    }

    public CacheTaskManager(Context context) {

        this.context = context;

        tasks = new HashMap<>();

        persistentFlags = new HashMap<>();

        resumableFlags = new HashMap<>();

        listeners = new HashMap<>();

        // Registering here means any instance, including one built directly with new, receives
        // CacheEvents.
        EventBus.getDefault().register(this);

    }

    /**
     * Delivered on the main thread; an event whose id has no listener is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheEvent event) {

        if (null != event) {

            TaskListener l = listeners.get(event.getId());

            if (null != l) {

                l.onEvent(event);

            }

        }

    }

    /**
     * Returns 0 for a null task, otherwise the id from enqueue. Flags are stored first so
     * cancelByKey can find them, and an empty or null title becomes the current time in
     * milliseconds.
     */
    public long submit(CacheTask task) {

        long ret = 0l;

        if (task != null) {

            String key = CacheTask.getKey(task);

            persistentFlags.put(key, CacheTask.getPersistent(task));

            resumableFlags.put(key, CacheTask.getResumable(task));

            if (TextUtils.isEmpty(CacheTask.getTitle(task))) {

                task.setTitle(String.valueOf(System.currentTimeMillis()));

            }

            ret = enqueue(task);

        }

        return ret;

    }

    public final long enqueue(CacheTask task) {

        String mTitle = CacheTask.getTitle(task);
        String mPath = CacheTask.getUrl(task);
        String mKey = CacheTask.getKey(task);

        // 这里要处理的是文件名
        String mName = "";
        // The name is the part of the key after the last occurrence of a decrypted separator,
        // taken only when the key contains a decrypted marker; if the separator is absent,
        // lastIndexOf gives -1 and the whole key is kept. Otherwise the name stays empty.
        if (mKey.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 16)) != -1) {
            mName = mKey.substring(mKey.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 136)) + 1);
        }
        if (mName.contains(HexDecryptUtils.decrypt(new byte[]{}, 123))) {
            // replaceAll treats its first argument as a regular expression, not a literal.
            mName = mName.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 1), "");
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 75) + mName);

        File mFile;
        // An empty or null url falls back to the directory from getCacheDirPath.
        if (!TextUtils.isEmpty(mPath)) {
            mFile = new File(mPath, mName);
        } else {
            mFile = new File(getCacheDirPath(context), mName);
        }

        // mkdirs creates the whole path, including the name part, as directories.
        if (!mFile.exists()) {
            mFile.mkdirs();
        }

        // the id is the key's hash truncated to an int
        long id = (int) (NotificationHelper.getInstance(context)
                .hashBytes(mKey.getBytes()) & ~0L);

        // The mask keeps all 64 bits, so only the int cast truncates: a hash of 0x100000005 gives
        // id 5, and a low half at or above 0x80000000 gives a negative id. The same key always
        // yields the same id, so resubmitting it first cancels the earlier work and drops its
        // listener.
        if (tasks.containsKey(id)) {

            cancelById(id);

        }

        tasks.put(id, task);
        Data inputData = new Data.Builder().putString(HexDecryptUtils.decrypt(new byte[]{}, 92), mKey)
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 252), mFile.getPath())
                .putLong(HexDecryptUtils.decrypt(new byte[]{}, 135), id)
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 182), CacheTask.getResumable(task))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 232), CacheTask.getPriority(task))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 113), CacheTask.getRetryCount(task))
                .putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 167), CacheTask.getPersistent(task))
                .putString(HexDecryptUtils.decrypt(new byte[]{}, 194), mTitle)
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 5), CacheTask.getPath2(task))
                .build();
        // The id string is both the tag and the unique name, so cancelling by tag reaches this
        // request.
        final OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(id))
                .setInputData(inputData)
                .build();

        // With KEEP, if unfinished work under this name already exists, this request is not added.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, myWorkRequest);

        CacheTrace.putString(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 218), String.valueOf(id));

        return id;

    }

    /**
     * Removes only the listener; tasks and the flag maps keep their entries.
     */
    public final void cancelById(long id) {

        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));

        if (listeners != null && listeners.containsKey(id)) {

            listeners.remove(id);

        }

    }

    /**
     * Finds the id of the first task whose non-empty key equals key; if none matches, id stays 0
     * and work tagged "0" is cancelled. A notification is cancelled only for a resumable key, and
     * every map entry for the key and id is then removed.
     */
    public void cancelByKey(String key) {

        try {

            long id = 0;

            if (tasks != null) {

                for (long h : tasks.keySet()) {

                    CacheTask task = tasks.get(h);

                    String itemUrl = CacheTask.getKey(task);

                    if (!TextUtils.isEmpty(itemUrl)) {

                        if (key.equals(itemUrl)) {

                            id = h;

                            break;
                        }
                    }
                }

            }

            if (resumableFlags != null) {

                if (resumableFlags.containsKey(key) && true == resumableFlags.get(key)) {

                    NotificationHelper.getInstance(context).cancelByKey(key);

                }

            }

            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));

            if (listeners != null && listeners.containsKey(id)) {

                listeners.remove(id);

            }

            if (tasks != null && tasks.containsKey(id)) {

                tasks.remove(id);

            }

            if (persistentFlags != null && persistentFlags.containsKey(key)) {

                persistentFlags.remove(key);

            }

            if (resumableFlags != null && resumableFlags.containsKey(key)) {

                resumableFlags.remove(key);

            }

        } catch (IllegalArgumentException e) {

        }

    }

    /**
     * Replaces any earlier listener for the same id; call it with the id returned by submit.
     */
    public void addListener(long id, TaskListener listener) {

        this.listeners.put(id, listener);

    }

    /**
     * Prefers the external cache directory and falls back to the internal one when it is null,
     * then appends a decrypted suffix.
     */
    public final String getCacheDirPath(@NonNull Context context) {

        StringBuilder mPath = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            mPath.append(context.getCacheDir().getPath());
        } else {
            mPath.append(externalCacheDir.getPath());
        }
        mPath.append(HexDecryptUtils.decrypt(new byte[]{}, 41));
        return mPath.toString();
    }

    public interface TaskListener {

        void onEvent(CacheEvent e);

    }

    /**
     * Setters return this for chaining, while static getters read the fields. By default path and
     * url are empty, priority and retryCount are 1, both flags are false, and title is null until
     * submit fills it.
     */
    public static class CacheTask {

        public String path = "";
        public String title;
        public String key;
        public String url = "";

        public int priority = 1; // 优先级
        public int retryCount = 1; // 重试次数

        public boolean resumable;
        public boolean persistent;

        /**
         * The key must be non-null, because enqueue calls indexOf and getBytes on it.
         */
        public CacheTask(String key) {

            this.key = key;

        }

        public static String getKey(CacheTask task) {

            return task.key;

        }

        public static int getRetryCount(CacheTask task) {

            return task.retryCount;

        }

        public static String getTitle(CacheTask task) {

            return task.title;

        }

        public static int getPriority(CacheTask task) {

            return task.priority;

        }

        public static boolean getPersistent(CacheTask task) {

            return task.persistent;

        }

        public static String getUrl(CacheTask task) {

            return task.url;

        }

        /**
         * Returns path, which is set by setPath and sent to the worker separately from url, the
         * directory used for the file.
         */
        public static String getPath2(CacheTask task) {

            return task.path;

        }

        public static boolean getResumable(CacheTask task) {

            return task.resumable;

        }

        public CacheTask setPriority(int p) {

            this.priority = p;

            return this;

        }

        public CacheTask setResumable(boolean r) {

            this.resumable = r;

            return this;

        }

        public CacheTask setPath(String path) {

            this.path = path;

            return this;

        }

        public CacheTask setPersistent(boolean persistent) {

            this.persistent = persistent;

            return this;

        }

        public CacheTask setRetryCount(int retryCount) {

            this.retryCount = retryCount;

            return this;

        }

        public CacheTask setTitle(String t) {

            this.title = t;

            return this;

        }

    }

}
