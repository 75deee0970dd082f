package app.net.signed.request;

import android.app.Activity;

import app.cache.model.viewer.item.ViewerLauncher;

/**
 * What the game's server says about the agreement screen and the app version: the agreement mode
 * (-1 while not known), the app's web pages and the notice of the newest version.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public int resultCode = -1;
    public String notice = "";
    // user agreement, privacy policy, children's privacy, feedback, activity page, activity notice
    public String[] pages = {"", "", "", "", "", ""};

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
        openPage(activity, 0);
    }

    public void openDetailPage(Activity activity, int companyIndex) {
        openPage(activity, 1);
    }

    public void openHomePage(Activity activity, int companyIndex) {
        openPage(activity, 2);
    }

    public void openPage(Activity activity, int index) {
        ViewerLauncher.getInstance().launchWebPage(activity, pages[index], "", "");
    }
}
