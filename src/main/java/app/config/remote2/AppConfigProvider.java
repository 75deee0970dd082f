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

    public final java.util.HashMap<String, String> remoteValues = new java.util.HashMap<>();

    public String getString(String key) {
        String value = remoteValues.get(key);
        return value == null ? "" : value;
    }

    // The app's config: the XML the code reads with DomConfigReader (AppHelper, AppContextHolder.getConfigReader()).
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_HIDE_UPDATE_WIN = "hideUpdateWin";
    public static final String KEY_FORCE_UPDATE = "forceUpdate";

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

    // the view shown under a splash ad; none here
    public android.view.View createView(android.content.Context context, boolean landscape) {
        return null;
    }

    // 0: the ad popups put their close button on the right, as in landscape
    public int getLayoutMode() {
        return orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 0;
    }
}
