package app.core.util.message.thread;

public abstract class TaskRunnable implements Runnable {

    public int state = 0;

    public TaskListener listener;

    @Override
    public void run() {
        if (listener != null) {
            listener.onTaskStart(this);
        }
        doWork();
        if (listener != null) {
            listener.onTaskEnd(this);
        }
    }

    public abstract void doWork();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
