/*
 * Singleton that holds the latest login result, level and VIP info, and account properties. Each
 * setter replaces its whole value, a null included.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/** The signed-in user as the float menu shows it. */
public class FloatUserInfoManager {
    private static final FloatUserInfoManager sInstance = new FloatUserInfoManager();
    private LoginResult loginResult;
    private UserLevelAndVipInfo levelAndVipInfo;
    private MilinkAccountProps accountProps;

    public static FloatUserInfoManager getInstance() {
        return sInstance;
    }

    /**
     * The last call wins; nothing is merged with an earlier result.
     */
    public void setLoginResult(LoginResult result) {
        this.loginResult = result;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        this.levelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.accountProps = props;
    }
}
