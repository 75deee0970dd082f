/*
 * Holds a lazily created shared LogManager that passes each log call to an optional extra sink and
 * to an AndroidLogSink, splitting long messages for the latter. Tag allowing and the force switch
 * are forwarded to the Android sink.
 */
package app.core.support.ui.log;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogManager {

    public static ReentrantLock lock = new ReentrantLock();

    public volatile static LogManager instance;

    /**
     * Double-checked creation: the volatile field plus the lock keep racing threads from building
     * a second instance.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new LogManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public LogSink sink;

    public AndroidLogSink androidSink;

    public LogManager() {
        androidSink = new AndroidLogSink();
    }

    public void addTags(List<String> tags) {
        AndroidLogSink.addAllowedTags(tags);
    }

    public void setForceLog(boolean isForce){
        if(androidSink!=null){
            androidSink.setForceLog(isForce);
        }
    }

    public void log(int priority, String tag, String msg, Throwable tr) {
        // The extra sink gets every call, even one with an empty message, which the Android sink
        // skips.
        if (sink != null) {
            sink.print(priority, tag, msg, tr);
        }
        if (androidSink != null) {
            if (!TextUtils.isEmpty(msg)) {
                // long messages are written in pieces of 3000 characters, the last piece takes the rest
                int n = msg.length() / 3000;
                if (n >= 1) {
                    for (int i = 0; i < n; i++) {
                        String str;
                        if (i == n - 1) {
                            str = msg.substring(i * 3000);
                        } else {
                            str = msg.substring(i * 3000, (i + 1) * 3000);
                        }
                        androidSink.print(priority, tag, str, tr);
                    }
                } else {
                    androidSink.print(priority, tag, msg, tr);
                }
            }
        }
    }
}
