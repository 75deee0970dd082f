package app.cache.disk.file.setup;

import android.app.Application;
import android.content.Context;

import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.UsageTimer;

/**
 * App-wide set-up, called by the Application: the context holder first, then the stores and services.
 */
public final class AdInfo {

    public static void attach(Application application, Context context) {
        AppContextHolder.getInstance().attach(application, context);
        EventReporter.advanceLevel(1);
        try {
            ActivityTracker.ANALYTICS.applicationAttachBaseContext2(application, context);
        } catch (RuntimeException e) {
            // the adapter list is found through hidden config names; where they are missing, loading stops here
            Logger2.log("AdInfo", "analytics adapters not loaded: " + e);
        }
        ActivityTracker.MODULES.onAttachBaseContext(application, context);
    }

    public static void init(Application application) {
        CacheTrace.init(application);
        UsageTimer.get().init();
        EventReporter.advanceLevel(2);
        ActivityTracker.ANALYTICS.applicationOnCreate2(application);
        ActivityTracker.MODULES.onApplicationCreate(application);
        app.ads.pay.service.DefaultService.getInstance().init(application);
    }
}
