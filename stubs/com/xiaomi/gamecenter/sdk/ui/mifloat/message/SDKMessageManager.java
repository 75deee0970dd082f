// Stand-in for the game-centre service's float-message channel (float messages, red point, notice toast): it keeps
// the listener the SDK starts it with; no service sends messages here, so the listener is never called.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Receives the service's float messages while the game is in front. */
public class SDKMessageManager {
    private static final SDKMessageManager sInstance = new SDKMessageManager();
    private MiMsgCallback callback;

    public static SDKMessageManager getInstance() {
        return sInstance;
    }

    public void start(MiMsgCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        callback = null;
    }
}
