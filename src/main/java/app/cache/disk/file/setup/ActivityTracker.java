package app.cache.disk.file.setup;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives the game activity's life-cycle from its relay and keeps the activity in front.
 */
public final class ActivityTracker {

    public static void onCreate(Activity activity) {
        AppContextHolder.getInstance().setActivity(activity);
    }

    public static void onResume(Activity activity) {
        AppContextHolder.getInstance().setActivity(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
