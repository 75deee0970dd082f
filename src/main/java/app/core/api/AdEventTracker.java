package app.core.api;

import java.util.concurrent.ScheduledFuture;

import app.cache.api.Callback2;
import app.cache.disk.file.setup.AppContextHolder;

/**
 * Run again and again on a scheduler: once the game's activity is in front it calls its callback and stops.
 */
public class AdEventTracker implements Runnable {
    private Callback2 callback;
    private volatile boolean stopped;
    private ScheduledFuture<?> task;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setTask(ScheduledFuture<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!stopped && AppContextHolder.getInstance().getActivity() != null) {
            stopped = true;
            if (callback != null) {
                callback.onFinish();
            }
        }
        if (stopped && task != null) {
            task.cancel(false);
        }
    }
}
