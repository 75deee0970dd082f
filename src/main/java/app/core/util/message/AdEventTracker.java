/*
 * A Handler singleton bound to the main looper that passes each delivered Message to every
 * MessageHandler in its handlers list, newest first. When the list is empty it only logs. Messages
 * arrive through the usual Handler send and post calls, so every callback runs on the main thread
 * whichever thread sent the message.
 */
package app.core.util.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Vector;

public class AdEventTracker extends Handler {

    public static final String LOG_TAG = AdEventTracker.class.getSimpleName();

    /**
     * Public Vector that callers add to and remove from directly; Vector's own lock guards each
     * single call such as add or toArray.
     */
    public Vector<MessageHandler> handlers = new Vector<>();

    public AdEventTracker() {
        // Binding to the main looper is what puts handleMessage and all callbacks on the UI
        // thread.
        super(Looper.getMainLooper());
        Log.e(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186));
    }

    public static AdEventTracker getInstance() {
        return AdEventTracker.SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first
     * getInstance call, and JVM class-init rules make that one-time and thread-safe.
     */
    public static class SingletonHolder {
        public static final AdEventTracker INSTANCE = new AdEventTracker();

        public static AdEventTracker getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.getHandlerCount() > 0) {
            this.notifyHandlers(msg);
        } else {
            Log.e(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 226));
        }
    }

    // Dispatches to the registered handlers, newest first.
    public final void notifyHandlers(Message msg) {
        // Dispatch works on an array snapshot, so a callback that adds or removes handlers does
        // not disturb this loop; with [a, b, c], c runs first, then b, then a.
        Object[] messages = handlers.toArray();
        for (int i = messages.length - 1; i >= 0; i--) {
            ((MessageHandler) messages[i]).handleMsg(msg);
        }
    }

    public interface MessageHandler {
        void handleMsg(Message msg);
    }

    /**
     * This locks on the tracker itself, a different monitor from the one the Vector uses.
     */
    public synchronized int getHandlerCount() {
        return handlers.size();
    }
}
