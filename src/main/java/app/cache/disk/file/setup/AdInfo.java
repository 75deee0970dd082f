package app.cache.disk.file.setup;

import android.app.Application;
import android.content.Context;

import app.core.support.ui.util.CacheTrace;

/**
 * App-wide set-up, called by the Application: the context holder first, then the stores and services.
 */
public final class AdInfo {

    public static void attach(Application application, Context context) {
        AppContextHolder.getInstance().attach(application, context);
    }

    public static void init(Application application) {
        CacheTrace.init(application);
        app.ads.pay.service.DefaultService.getInstance().init(application);
    }
}
