// Stand-in for the game-centre service's real-name check. Nothing can be verified here: it answers "not verified".
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

public class VerifyID {

    public interface Callback {
        void onResult(boolean verified);
    }

    public static void verify(Context context, String scene, int code, Callback callback) {
        callback.onResult(false);
    }
}
