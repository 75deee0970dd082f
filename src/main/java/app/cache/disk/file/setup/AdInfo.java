package app.cache.disk.file.setup;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.config.remote2.AppConfigProvider;
import app.core.support.ui.analytics.AnalyticsSdk;
import app.core.support.ui.registry.ServiceManager;
import app.core.support.ui.service.analytics.AnalyticsService;
import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.UsageTimer;
import app.helper.AppHelper;
import app.startup.support.ui.service.api.StartupService;
import app.startup.support.ui.service.callback.AdChildView;

/**
 * App-wide set-up, called by the Application: the context holder first, then the stores and services.
 */
public final class AdInfo {

    public static void attach(Application application, Context context) {
        AppContextHolder.getInstance().attach(application, context);
        // the app's config, once: the files-dir XML of AppHelper.readIntConfig (its file name and tag are hidden)
        AppConfigProvider.getInstance().loadConfig(AppHelper.readXmlValue(Base64DecryptUtils.decrypt(new byte[]{}, 4)));
        ServiceManager.register(new com.bravomex.ServiceLocator());
        ServiceManager.register(new com.service.ServiceRegistry());
        ServiceManager.register(new com.vellaren.SparseCacheProvider());
        AnalyticsSdk.service = ServiceManager.getService(AnalyticsService.class);
        EventReporter.advanceLevel(1);
        try {
            ActivityTracker.ANALYTICS.applicationAttachBaseContext2(application, context);
        } catch (RuntimeException e) {
            // the adapter list is found through hidden config names; where they are missing, loading stops here
            Logger2.log("AdInfo", "analytics adapters not loaded: " + e);
        }
        ActivityTracker.MODULES.onAttachBaseContext(application, context);
        ServiceManager.getService(StartupService.class).attach(application);
    }

    public static void init(Application application) {
        CacheTrace.init(application);
        UsageTimer.get().init();
        EventReporter.advanceLevel(2);
        ActivityTracker.ANALYTICS.applicationOnCreate2(application);
        ActivityTracker.MODULES.onApplicationCreate(application);
        StartupService startup = ServiceManager.getService(StartupService.class);
        startup.addOnFinishListener(new AdChildView() {
            @Override
            public void onFinish() {
                EventReporter.advanceLevel(3);
            }
        });
        startup.init(application);
    }
}
