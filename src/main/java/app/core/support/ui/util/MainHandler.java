package app.core.support.ui.util;

import android.os.Handler;

import app.core.support.ui.MessageDispatcher;

public class MainHandler {

    public static class HandlerHolder {

        public static final Handler handler = MessageDispatcher.getInstance();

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
