/*
 * Posts Runnables, immediately or after a delay, to the single Handler returned by
 * AdEventTracker.getInstance.
 */
package app.core.support.ui.util;

import android.os.Handler;

import app.core.util.message.AdEventTracker;

public class MainHandler {

    public static class HandlerHolder {

        /**
         * Held in a nested class so the Handler is fetched on first use, when Java initializes
         * HandlerHolder, not when MainHandler loads.
         */
        public static final Handler handler = AdEventTracker.getInstance();

        public static Handler getHandler() {
            return handler;
        }
    }

    public static void post(Runnable runnable) {
        HandlerHolder.getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        HandlerHolder.getHandler().postDelayed(runnable, delay);
    }

    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }
}
