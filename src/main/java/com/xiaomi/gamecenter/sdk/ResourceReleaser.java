package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;

/** Frees what the SDK shows while the game is in the background. */
public class ResourceReleaser {
    private static final ResourceReleaser sInstance = new ResourceReleaser();

    public static ResourceReleaser getInstance() {
        return sInstance;
    }

    public void releaseAll() {
        MiMsgManager.getInstance().clearMarquee();
    }
}
