/*
 * Receives one log record: priority, tag, message and an optional throwable.
 */
package app.core.support.ui.log;

public interface LogSink {
    public void print(int priority, String tag, String msg, Throwable tr);
}
