// Stand-in for the game-centre backend's notice client: the answer callback of a notice request.
package com.xiaomi.gamecenter.sdk.notice;

public abstract class RequestListener {
    public abstract void onSuccess(String data);

    public abstract void onFailed();
}
