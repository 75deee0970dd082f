/*
 * Forwards every analytics call (setup, Activity and Application lifecycle hooks, custom events
 * and crash reports) unchanged to the shared AnalyticsDispatcher singleton, so callers depend only
 * on the AnalyticsService interface. The @ServiceImpl annotation marks this class as the
 * implementation to register for that interface. No state is kept here; each method fetches the
 * singleton through getInstance on every call.
 */
package app.core.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.talbeto.analytics.AnalyticsDispatcher;

import java.util.HashMap;

import app.core.support.ui.service.analytics.AnalyticsService;

@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsService {

    @Override
    public void init2(Context context) {
        AnalyticsDispatcher.getInstance().init(context);
    }

    @Override
    public void activityOnResume2(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void prepare() {
        // Only getInstance is called and its result is dropped, so this just obtains the
        // dispatcher ahead of the first real call.
        AnalyticsDispatcher.getInstance();
    }

    @Override
    public void activityOnPause2(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void event2(Context context, String event, HashMap<String, String> params) {
        // The params map is handed over by reference, so the dispatcher sees the caller's own map
        // object.
        AnalyticsDispatcher.getInstance().event(context, event, params);
    }

    @Override
    public void applicationAttachBaseContext2(Application application, Context context) {
        AnalyticsDispatcher.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void crashUpload2(String event, HashMap<String, Object> params) {
        AnalyticsDispatcher.getInstance().crashUpload(event, params);
    }

    @Override
    public void applicationOnCreate2(Application application) {
        AnalyticsDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityOnCreate2(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnCreate(activity);
    }
}
