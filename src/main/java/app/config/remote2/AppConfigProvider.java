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

    public final java.util.HashMap<String, String> remoteValues = new java.util.HashMap<>();

    public String getString(String key) {
        String value = remoteValues.get(key);
        return value == null ? "" : value;
    }
}
