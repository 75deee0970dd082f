// Stand-in for the Xiaomi game-centre service (sign-in, billing, anti-addiction switches), the remote side
// of IGameCenterSDK. It accepts the connection, signs in a local guest account and answers every payment
// as unpaid (-18003). A test hands its binder to the bind the SDK makes.
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class GameCenterServiceStandIn extends IGameCenterSDK.Stub {

    @Override
    public int ConnServiceNew(MiAppInfo appInfo, String clientInfo) {
        return 0;
    }

    @Override
    public void registCallback(SDKConnection.Callback callback, String clientInfo) {
        if (callback != null) {
            callback.connected(this);
        }
    }

    @Override
    public ErrorInfo getLastConnectError(String appId) {
        return null;
    }

    @Override
    public LoginResult miLogin(int version, String unused, Bundle data) {
        return new LoginResult(0, new MiAccountInfo("guest", "guest-session", "guest"));
    }

    @Override
    public int miUniPay(MiBuyInfo buyInfo, int version, String unused) {
        return -18003;
    }

    @Override
    public void disableAnti(String packageName, boolean disable) {
    }

    @Override
    public void disableHeartBeatReport(String packageName, boolean disable) {
    }
}
