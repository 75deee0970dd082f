// Stand-in for the game-centre backend's notice client. The backend is not reachable here: every request fails.
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Application;

public class NoticeManager {
    private static final NoticeManager sInstance = new NoticeManager();

    public static NoticeManager getInstance() {
        return sInstance;
    }

    public void requestNotice(Application application, RequestListener listener) {
        listener.onFailed();
    }
}
