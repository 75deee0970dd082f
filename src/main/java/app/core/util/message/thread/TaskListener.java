/*
 * Callbacks a TaskRunnable invokes around its doWork call when a listener is set.
 */
package app.core.util.message.thread;

public interface TaskListener {

    void onTaskStart(TaskRunnable runnable);

    void onTaskEnd(TaskRunnable runnable);
}
