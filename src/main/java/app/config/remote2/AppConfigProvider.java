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
        return getIntValue(KEY_ORIENTATION, orientation);
    }

    public boolean shouldHideUpdateWin() {
        return getIntValue(KEY_HIDE_UPDATE_WIN, hideUpdateWin ? 1 : 0) == 1;
    }

    public boolean isForceUpdate() {
        return getIntValue(KEY_FORCE_UPDATE, forceUpdate ? 1 : 0) == 1;
    }

    public String getActivityClassName() {
        return activity == null ? "" : activity.getClass().getName();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public String getString(String key) {
        return getConfigValue(key);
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
        String value = getConfigValue(KEY_PAGES, "");
        return value.isEmpty() ? pages : value.split(",");
    }

    public int getType() {
        return getIntValue(KEY_TYPE, type);
    }

    public String getRegion() {
        return getConfigValue(KEY_REGION, region);
    }

    public String getUrl(android.content.Context context, int type) {
        return getConfigValue(KEY_RATING_URL, ratingUrl);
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

    // The app's config: the XML the code reads with DomConfigReader (AppHelper, AppContextHolder.getConfigReader()).
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_HIDE_UPDATE_WIN = "hideUpdateWin";
    public static final String KEY_FORCE_UPDATE = "forceUpdate";
    // the agreement screen's data; the licence lines are one value, split at commas
    public static final String KEY_PAGES = "pages";
    public static final String KEY_TYPE = "type";
    public static final String KEY_REGION = "region";
    public static final String KEY_RATING_URL = "ratingUrl";

    public String configString = "";
    public DomConfigReader configReader;
    public int domainType;

    /** Takes the config XML; its values answer getConfigValue. */
    public synchronized void loadConfig(String xml) {
        DomConfigReader reader = DomConfigReader.fromXml(xml);
        if (reader != null) {
            configString = xml;
            configReader = reader;
        }
    }

    public synchronized DomConfigReader getConfigReader() {
        return configReader;
    }

    public String getConfigString() {
        return configString;
    }

    public String getConfigValue(String key) {
        return getConfigValue(key, "");
    }

    public String getConfigValue(String key, String def) {
        DomConfigReader reader = getConfigReader();
        return reader == null ? def : reader.getValueOrDefault(key, def);
    }

    public int getIntValue(String key, int def) {
        try {
            return Integer.parseInt(getConfigValue(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // [realname] switches of the real-name check (RealNameAuth.init)
    public static final String KEY_REAL_NAME = "realName";
    public static final String KEY_AUTH_REQUIRED = "authRequired";

    public boolean isRealNameOn() {
        return getIntValue(KEY_REAL_NAME, 0) == 1;
    }

    public boolean isAuthRequired() {
        return getIntValue(KEY_AUTH_REQUIRED, 0) == 1;
    }

    // [server] the notice dialog (app.core.overlay.activity.data.AdEvent): its activity and layout type
    public void prepare(Activity activity) {
        this.activity = activity;
    }

    public int getLayoutType() {
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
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
