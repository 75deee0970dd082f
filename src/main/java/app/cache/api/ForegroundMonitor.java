package app.cache.api;

import android.app.Activity;

import java.util.concurrent.ScheduledFuture;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.Logger2;

/**
 * Ticks while a sign-in runs and logs, each second, how long it has run and whether the game is in front.
 */
public class ForegroundMonitor implements Runnable {
    private ScheduledFuture<?> future;
    private int seconds;

    public void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void stop(boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }

    @Override
    public void run() {
        Activity activity = AppContextHolder.getInstance().getActivity();
        seconds++;
        Logger2.log("ForegroundMonitor", seconds + "s, game in front: " + (activity != null && activity.hasWindowFocus()));
    }
}
