/*
 * Runs the login screen as an action and turns its outcome into global login state, statistics and
 * a listener callback. run() starts the action with a LoginTransferCallback that holds the action
 * and a lock, then blocks the calling thread on that lock until notified. After waking it reads
 * the account info and result code from the action's extras, records counters, and either restarts
 * login for three special codes or reports the result to the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PayFlagCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUserInfoManager;

public class LoginResultRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean autoLogin;
    public final Activity activity;
    public final OnLoginProcessListener listener;

    public LoginResultRunnable(boolean autoLogin, Activity activity, OnLoginProcessListener onLoginProcessListener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.listener = onLoginProcessListener;
    }

    @Override
    public void run() {
        // A hotfix patch may take over this method
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], void.class).a) {
            return;
        }
        // Cleared first so the flag reads false for the whole time the login screen is open.
        MiCommplatform.IS_LOGGED_IN = false;
        // Empty array used only as a monitor; the same object goes to the callback, which must
        // notify it or run() never returns.
        byte[] lock = new byte[0];
        ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.extras.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 62), this.autoLogin);
        action.extras.putString(Base64DecryptUtils.decrypt(new byte[]{}, 33), SDKAccountUtil.loginAccount);
        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 184));
        // Set before the action starts and reset only after the wait ends, so the login flag
        // covers the whole time the screen is up.
        PayFlagCache.setFlag(MiClassKey.LOGIN);
        ActionTransferUtils.startAction(this.activity, MiClassKey.LOGIN, action, new LoginTransferCallback(this, action, lock), true);
        // Block until the callback notifies the lock
        synchronized (lock) {
            try {
                lock.wait();
            } catch (Exception e) {
            }
        }
        PayFlagCache.resetFlag(MiClassKey.LOGIN);
        // Results are read from the same action object the callback received; a null account means
        // the login produced no account.
        MiAccountInfo miAccountInfo = (MiAccountInfo) action.extras.getParcelable(HexDecryptUtils.decrypt(new byte[]{}, 92));
        int step = action.extras.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 18));
        if (miAccountInfo == null) {
            int resultCode = action.resultCode;
            // Codes -15, -16 and -17 restart login through miLogin with the stored activity and
            // listener, differing only in the third argument, and return early, so this.listener
            // is not called and the flags below are not touched.
            if (resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, HexDecryptUtils.decrypt(new byte[]{}, 119));
                return;
            } else if (resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, HexDecryptUtils.decrypt(new byte[]{}, 123));
                return;
            } else if (resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            } else {
                // Any other code without an account counts 2047.
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2047).build());
            }
        } else if (action.resultCode == 0) {
            try {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 235) + this.activity.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 225) + action.resultCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(20).step(String.valueOf(step)).build());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2045).build());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2100).build());
            MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
            // Clears any cached level and VIP info before the float window is told of the new
            // login.
            FloatUserInfoManager.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
            MiCommplatform.IS_LOGGED_IN = true;
            MiFloatManager.getInstance().onLoginSuccess();
        } else {
            // Counts 10 when the code is -12 and 2046 for any other non-zero code, e.g. code 5
            // records 2046.
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(action.resultCode == -12 ? 10 : 2046).build());
        }
        MiCommplatform.getInstance().setTouch(false);
        // The final flag depends only on whether account info came back, so an account with a
        // non-zero code also ends with IS_LOGGED_IN true.
        if (miAccountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 109));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 71));
        }
        // The listener gets the raw result code and the account, which is null on failure.
        this.listener.finishLoginProcess(action.resultCode, miAccountInfo);
    }
}
