/*
 * Singleton holding the game's current Activity through a WeakReference so it can still be
 * collected; showDebugDialog does nothing.
 */
package app.ui.overlay.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Runs the app's overlay screens on the game's activity.
 */
public final class ActivityInvoker {
    private static final ActivityInvoker INSTANCE = new ActivityInvoker();

    /**
     * Starts empty, so get() returns null until setActivity runs.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ActivityInvoker getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showDebugDialog() {
    }
}
