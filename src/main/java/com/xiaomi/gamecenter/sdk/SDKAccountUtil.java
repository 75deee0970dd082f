package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/** Account steps: the login page when the service cannot sign in, and the account after login and pay. */
public class SDKAccountUtil {
    public static String loginAccount;

    public static void login(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        AppExecutors.getInstance().getWorkExecutor().execute(new LoginResultRunnable(true, activity, listener));
    }

    public static void onLoginSuccess() {
        if (MiCommplatform.getInstance().getMiAccountInfo() != null) {
            loginAccount = MiCommplatform.getInstance().getMiAccountInfo().getUid();
        }
    }

    public static void handlePaySuccess(Activity activity) {
        MiCommplatform.getInstance().setTouch(false);
    }
}
