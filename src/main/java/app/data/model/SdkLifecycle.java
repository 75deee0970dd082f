/*
 * Declares the application and activity life-cycle callbacks an implementer receives, from
 * attaching the base context through activity creation, resume, pause and destroy, plus separate
 * init and prepare steps.
 */
package app.data.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The application and activity life-cycle a service receives.
 */
public interface SdkLifecycle {
    void onActivityDestroy(Activity activity);

    void onInit(Context context);

    void onActivityResume(Activity activity);

    void onPrepare();

    void onActivityPause(Activity activity);

    void onAttachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);
}
