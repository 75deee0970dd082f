/*
 * Declares what an analytics implementation must handle: application and activity life-cycle
 * calls, named events whose parameters are strings, and crash uploads whose parameters are
 * objects. The interface holds no state of its own.
 */
package app.core.support.ui.service.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * The analytics service: life-cycle, events and crash upload.
 */
public interface AnalyticsService {
    void init2(Context context);

    void activityOnResume2(Activity activity);

    void prepare();

    void activityOnPause2(Activity activity);

    void event2(Context context, String event, HashMap<String, String> params);

    void applicationAttachBaseContext2(Application application, Context context);

    void crashUpload2(String event, HashMap<String, Object> params);

    void applicationOnCreate2(Application application);

    void activityOnCreate2(Activity activity);
}
