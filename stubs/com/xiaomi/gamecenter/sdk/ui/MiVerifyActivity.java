// Stand-in for the game-centre service's real-name (identity) page. It holds the session values the
// identity query reads; none is known here, so the query has nothing to send.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class MiVerifyActivity extends Activity {

    public static String getSession(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra("session");
    }

    public static long getUserId(MiVerifyActivity activity) {
        return activity.getIntent().getLongExtra("userId", 0L);
    }

    public static String getToken(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra("token");
    }

    public static long getSubUserId(MiVerifyActivity activity) {
        return activity.getIntent().getLongExtra("subUserId", 0L);
    }
}
