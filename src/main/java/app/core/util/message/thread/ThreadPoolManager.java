/*
 * Holds three executors in one lazily created singleton: a two-thread fixed pool, a cached pool
 * and a single-thread executor. executeOn sends a task to one of them by a numeric type. post and
 * postDelayed wrap a plain Runnable in a TaskRunnable that sleeps for the delay on a pool thread,
 * logs, and then runs it, always on the cached pool.
 */
package app.core.util.message.thread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.support.ui.util.Logger2;

public class ThreadPoolManager {

    public ExecutorService cachedPool;

    public ExecutorService fixedPool;

    public ExecutorService singlePool;

    public ThreadPoolManager() {
        fixedPool = null;
        cachedPool = null;
        singlePool = null;
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }

    public void post(Runnable r) {
        postDelayed(r, 0);
    }

    /**
     * Fixed to type 2, the cached pool.
     */
    public void runOnCachedPool(TaskRunnable r) {
        executeOn(r, 2);
    }

    /**
     * The delay is a sleep on a cached-pool worker, so each pending delayed task holds a thread
     * for its whole delay. An interrupt cuts the sleep short and the runnable still runs. A null
     * runnable is ignored.
     */
    public void postDelayed(Runnable r, final long delayMillis) {
        if (null != r) {
            final Runnable runnable = r;
            TaskRunnable taskRunnable = new TaskRunnable() {
                @Override
                public void doWork() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String mMsg = Base64DecryptUtils.decrypt(new byte[]{}, 35) + getState();
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 49), mMsg);
                    runnable.run();
                }
            };
            // The state is the post time in whole seconds since the epoch, narrowed to int and
            // included in the log line; it fits while the value stays at or below 2,147,483,647.
            taskRunnable.setState(
                    Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            runOnCachedPool(taskRunnable);
        }
    }

    // 1 = single thread, 2 = cached pool, 3 = fixed pool; anything else is ignored.
    public void executeOn(TaskRunnable r, final int type) {
        ExecutorService pool;
        switch (type) {
            case 3:
                pool = fixedPool;
                break;
            case 2:
                pool = cachedPool;
                break;
            case 1:
                pool = singlePool;
                break;
            default:
                return;
        }
        // No listener is attached here, so a TaskRunnable's callbacks fire only if the caller set
        // one beforehand.
        pool.execute(r);
    }
}
