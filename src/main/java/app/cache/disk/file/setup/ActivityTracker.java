package app.cache.disk.file.setup;

import android.app.Activity;
import android.content.Intent;

import com.talbeto.analytics.AnalyticsDispatcher;
import com.xr.social.SocialManager;

import app.core.support.ui.registry.ServiceManager;
import app.core.support.ui.service.analytics.AnalyticsService;
import app.data.model.SdkLifecycle;
import app.data.model.SdkManager;

/**
 * Receives the game activity's life-cycle from its relay, keeps the activity in front and hands the
 * life-cycle to the analytics service and the module manager's service, as the registries hold them;
 * new intents and activity results (sign-in answers) also reach the social agents.
 */
public final class ActivityTracker {
    static final AnalyticsService ANALYTICS = ServiceManager.getService(AnalyticsService.class);
    static final SdkLifecycle MODULES = ServiceManager.getService(SdkLifecycle.class);

    public static void onCreate(Activity activity) {
        AppContextHolder.getInstance().setActivity(activity);
        EventReporter.advanceLevel(3);
        ANALYTICS.init2(activity);
        MODULES.onInit(activity);
        ANALYTICS.activityOnCreate2(activity);
        MODULES.onActivityCreate(activity);
        app.ads.pay.service.DefaultService.getInstance().init(activity);
    }

    public static void onResume(Activity activity) {
        AppContextHolder.getInstance().setActivity(activity);
        ANALYTICS.activityOnResume2(activity);
        MODULES.onActivityResume(activity);
        app.ads.pay.service.DefaultService.getInstance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        ANALYTICS.activityOnPause2(activity);
        MODULES.onActivityPause(activity);
        app.ads.pay.service.DefaultService.getInstance().activityOnPause(activity);
    }

    public static void onDestroy() {
        Activity activity = AppContextHolder.getInstance().getActivity();
        AnalyticsDispatcher.getInstance().activityOnDestroy(activity);
        MODULES.onActivityDestroy(activity);
        app.ads.pay.service.DefaultService.getInstance().activityOnDestroy(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AnalyticsDispatcher.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SdkManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
    }
}
