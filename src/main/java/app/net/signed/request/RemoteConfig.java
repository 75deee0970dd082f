package app.net.signed.request;

import android.app.Activity;

import app.cache.model.viewer.item.ViewerLauncher;

/**
 * What the game's server says about the agreement screen and the app version: the agreement mode
 * (-1 while not known), the three agreement pages and the notice of the newest version.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public int resultCode = -1;
    public String notice = "";
    public String[] pages = {"", "", ""};

    public static RemoteConfig sharedInstance() {
        return INSTANCE;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getNotice() {
        return notice;
    }

    public void openWebPage(Activity activity, int companyIndex) {
        ViewerLauncher.getInstance().launchWebPage(activity, pages[0], "", "");
    }

    public void openDetailPage(Activity activity, int companyIndex) {
        ViewerLauncher.getInstance().launchWebPage(activity, pages[1], "", "");
    }

    public void openHomePage(Activity activity, int companyIndex) {
        ViewerLauncher.getInstance().launchWebPage(activity, pages[2], "", "");
    }
}
