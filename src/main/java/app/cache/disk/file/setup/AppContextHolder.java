/*
 * Singleton written only by classes in its own package, since attach and setActivity are
 * package-private, and read by any code. The activity is held weakly so the holder does not keep a
 * finished activity alive; the three activity getters return the same referent.
 */
package app.cache.disk.file.setup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the application, its context and the activity in front, for the code that has no context of its own.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Application application;
    private Context context;
    /**
     * Starts as an empty weak reference so the getters return null, never throw, before the first
     * setActivity.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    void attach(Application application, Context context) {
        this.application = application;
        this.context = context;
    }

    void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public boolean isReady() {
        // True only after attach has stored a non-null application.
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        // Prefers the application, falls back to the attached context, and is null before attach;
        // getApplicationContext and getAppContext return this same value.
        return application != null ? application : context;
    }

    public Context getApplicationContext() {
        return getContext();
    }

    public Context getAppContext() {
        return getContext();
    }

    public Activity getActivity() {
        return activity.get();
    }

    public Activity getTopActivity() {
        return activity.get();
    }

    public Activity getCurrentActivity() {
        return activity.get();
    }

    public interface ResultCallback {
        void onResult(int resultCode);
    }

    public ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public app.config.remote2.DomConfigReader getConfigReader() {
        return app.config.remote2.AppConfigProvider.getInstance().getConfigReader();
    }
}
