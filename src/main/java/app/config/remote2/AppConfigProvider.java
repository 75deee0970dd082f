package app.config.remote2;

import android.app.Activity;
import android.content.pm.ActivityInfo;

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

    // the view shown under a splash ad; none here
    public android.view.View createView(android.content.Context context, boolean landscape) {
        return null;
    }

    // 0: the ad popups put their close button on the right, as in landscape
    public int getLayoutMode() {
        return orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 0;
    }
}
