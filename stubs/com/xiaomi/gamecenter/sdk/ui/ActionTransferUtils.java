// Stand-in for the game-centre service's page transfer (opens the service's login page and returns its answer).
// The service's pages are not available here: the page answers on the main thread as cancelled (-12), without an account.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActionTransferUtils {

    public static void startAction(Activity activity, String key, ActionTransfor.DataAction action,
                                   final ActionTransfor.Callback callback, boolean async) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(-12, null);
            }
        });
    }
}
