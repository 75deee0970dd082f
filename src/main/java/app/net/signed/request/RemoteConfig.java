package app.net.signed.request;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.model.viewer.item.ViewerLauncher;
import app.core.support.ui.util.Logger2;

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

    /** Takes the game's server's answer, {"mode": n, "pages": ["…"], "notice": "…"}, once at start; what it leaves out stays. */
    public void update(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            resultCode = json.optInt("mode", resultCode);
            JSONArray list = json.optJSONArray("pages");
            for (int i = 0; list != null && i < list.length() && i < pages.length; i++) {
                pages[i] = list.optString(i);
            }
            notice = json.optString("notice", notice);
        } catch (JSONException e) {
            Logger2.error("RemoteConfig", answer, e);
        }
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
