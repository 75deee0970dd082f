package app.config.remote2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * The app's operating parameters for its screens.
 */
public final class AppConfigProvider {
    private static final AppConfigProvider INSTANCE = new AppConfigProvider();

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean hideUpdateWin;
    public boolean forceUpdate;
    public Activity activity;

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean shouldHideUpdateWin() {
        return hideUpdateWin;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getActivityClassName() {
        return activity == null ? "" : activity.getClass().getName();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    // [server] the notice dialog (app.core.overlay.activity.data.AdEvent): its activity and layout type
    public void prepare(Activity activity) {
        this.activity = activity;
    }

    public int getLayoutType() {
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
