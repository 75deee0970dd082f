package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** The game as the SDK knows it: its app id and the signed-in account. */
public class MiAppInfo implements Serializable {
    public static int sServiceVerCode;
    private String appId;
    private MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
