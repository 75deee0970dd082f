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

    // the agreement screen: licence lines, age rating, region and the rating's page; the dialogs' orientation
    public String[] pages = new String[0];
    public int type;
    public String region = "";
    public String ratingUrl = "";
    public boolean promptDismissed;

    public void init(Activity activity) {
    }

    public String[] getPages() {
        return pages;
    }

    public int getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getUrl(android.content.Context context, int type) {
        return ratingUrl;
    }

    public void openUrl(android.content.Context context, String url) {
        app.cache.model.viewer.item.ViewerLauncher.getInstance().launchWebPage(context, url, "", "");
    }

    public int getScreenOrientation() {
        return orientation;
    }

    public static AppConfigProvider channelCode() {
        return INSTANCE;
    }

    public void setPromptDismissed(boolean promptDismissed) {
        this.promptDismissed = promptDismissed;
    }
}
