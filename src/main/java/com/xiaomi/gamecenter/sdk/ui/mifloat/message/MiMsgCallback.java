package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/** Messages of the game-centre service for the float (notice, marquee, show, hide). */
public interface MiMsgCallback {
    void onShowNotice();

    void onMessage(MiMsgEntity entity);

    void onShow();

    void onHide();
}
