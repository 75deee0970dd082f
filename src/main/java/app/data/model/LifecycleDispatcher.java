/*
 * Forwards each application and activity lifecycle callback of the SdkLifecycle contract to the
 * shared SdkManager instance, one call per callback with no logic of its own. onInit starts module
 * loading, and that loading relies on the Application that the attach or create callbacks stored
 * earlier.
 */
package app.data.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.data.model.SdkLifecycle;

/**
 * Application/Activity生命周期分发器，转发给SdkManager
 */
@ServiceImpl
public class LifecycleDispatcher implements SdkLifecycle {

    @Override
    public void onActivityDestroy(Activity activity) {
        SdkManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onInit(Context context) {
        // The context argument is not passed on; init uses the Application that SdkManager already
        // holds.
        SdkManager.getInstance().init();
    }

    @Override
    public void onActivityResume(Activity activity) {
        SdkManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onPrepare() {
        // Only obtains the shared instance and discards it, so the manager exists before any later
        // callback needs it.
        SdkManager.getInstance();
    }

    @Override
    public void onActivityPause(Activity activity) {
        SdkManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {
        SdkManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreate(Application application) {
        SdkManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        SdkManager.getInstance().activityOnCreate(activity);
    }
}
