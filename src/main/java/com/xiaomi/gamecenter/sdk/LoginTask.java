/*
 * Performs one login attempt against the bound SDK service on a background thread and reports the
 * outcome to an OnLoginProcessListener. It first clears the logged-in flag and, on ROMs other than
 * two named ones, starts an activity in the main package and pauses briefly. If the service
 * connection is not in state 0 it fails at once with -102; otherwise it calls miLogin under
 * MiCommplatform.serviceLock, stores any returned account, records tracking events and updates
 * fuid and floating-window state before notifying the listener. On an exception it may retry
 * through SDKAccountUtil.login once isSdkServiceExist reports true, and setTouch(false) runs in
 * the finally block.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiAddictManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUserInfoManager;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

/**
 * 执行登录操作的任务
 */
public class LoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to start the pre-login activity and, in the error path, to check for the service and
     * wait for window focus; all four fields are passed on unchanged when the login is retried.
     */
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    public final String extra;

    public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extra = extra;
    }

    @Override
    public void run() {
        // When the patch proxy reports the call as supported, run returns at once, so neither the
        // listener nor the finally block is reached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], void.class).isSupported) {
            return;
        }
        try {

            Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{109, 79, 121, 78, 47, 52, 117, 114, 120, 54, 106, 80, 112, 115, 106, 111, 105, 118, 80, 84, 111, 77, 87, 51, 119, 97, 106, 76, 114, 103, 61, 61, 10}, 235));
            //登录之前初始化
            MiCommplatform.IS_LOGGED_IN = false;

            OSUtils.ROM rom = OSUtils.getRom();
            // The pre-login activity start is skipped for two ROM names; a failure to start it is
            // printed and swallowed, so login continues either way, and the 500 ms sleep delays
            // the service call after a start.
            if (!HexDecryptUtils.decrypt(new byte[]{}, 88).equalsIgnoreCase(rom.name())
                    && !HexDecryptUtils.decrypt(new byte[]{}, 11).equalsIgnoreCase(rom.name())) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(AppInfo.mainPackageName, HexDecryptUtils.decrypt(new byte[]{}, 66));
                try {
                    intent.setComponent(comp);
                    intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 240));
                    activity.startActivity(intent);
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            MiCommplatform mi = MiCommplatform.getInstance();
            //sdk服务连接异常
            if (SDKConnection.getConnectState() != 0) {
                // Any connect state other than 0 ends the attempt here with -102 and a null
                // account, without calling the service.
                MiCommplatform.getInstance().setTouch(false);
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(4010).build();
                DataCollectFactory.getInstance().trackNum(numBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            } else {
                OneTrackNumBean printLogin = new OneTrackNumBean.Builder().num(2011).build();
                DataCollectFactory.getInstance().trackNum(printLogin);

                MiAccountInfo miAccountInfo = null;
                // Bundle passed to miLogin: the login type's string form, the extra value only
                // when it is non-empty, and one fixed key/value pair.
                Bundle data = new Bundle();
                data.putString(HexDecryptUtils.decrypt(new byte[]{}, 46), loginType.toString());
                if (!TextUtils.isEmpty(extra)) {
                    data.putString(Base64DecryptUtils.decrypt(new byte[]{}, 153), extra);
                }
                data.putString(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 242));

                LoginResult result = null;
                // The miLogin call and the account update happen as one step with respect to any
                // other code synchronized on serviceLock.
                synchronized (MiCommplatform.serviceLock) {
                    Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 148));
                    IGameCenterSDK sdk = SDKConnection.getService();
                    result = sdk.miLogin(mi.getVersion(), null, data);
                    Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 93));

                    // A result with code -116 does not replace the stored account and leaves
                    // miAccountInfo null; a null result also leaves it null.
                    if (result != null && -116 != result.getErrcode()) {
                        miAccountInfo = result.getAccount();
                        if (miAccountInfo != null) {
                            mi.getMiAppInfo().setAccount(miAccountInfo);
                        }
                    }
                }

                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 99) + result);

                // The float manager receives the result even when it is null, before the outcome
                // is decided.
                FloatUserInfoManager.getInstance().setLoginResult(result);

                OneTrackNumBean finishLogin = new OneTrackNumBean.Builder().num(2012).build();
                DataCollectFactory.getInstance().trackNum(finishLogin);

                mi.setTouch(false);
                // Outcome order: a null result and code -18008 both report -102 with no account
                // (-18008 also shows a toast); every other result is reported below with the
                // service's own code.
                if (result == null) {
                    OneTrackNumBean clickRetry = new OneTrackNumBean.Builder().num(4012).build();
                    DataCollectFactory.getInstance().trackNum(clickRetry);

                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                } else if (result.getErrcode() == -18008) {
                    mi.sendToastMsg();
                    OneTrackNumBean clickRetry = new OneTrackNumBean.Builder().num(4011).build();
                    DataCollectFactory.getInstance().trackNum(clickRetry);

                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                } else {
                    if (result.getErrcode() == 0) {
                        // On code 0 the account uid tags two tracking events, then the fuid
                        // fetched from the service is passed to the data collector and to
                        // ReportData.
                        OneTrackNumBean loginResult = new OneTrackNumBean.Builder().num(20).step(result.getAccount().getUid()).build();
                        DataCollectFactory.getInstance().trackNum(loginResult);
                        OneTrackNumBean clickMicroOperaton = new OneTrackNumBean.Builder().num(2100).step(result.getAccount().getUid()).build();
                        DataCollectFactory.getInstance().trackNum(clickMicroOperaton);

                        String fuid = mi.getFuidFromService();

                        AntiAddictManager.getInstance().onLoginSuccess();
                        DataCollectFactory.getInstance().updateFuid(fuid);
                        // fuid为空或无法解析时记为0
                        if (!TextUtils.isEmpty(fuid)) {
                            long fuidLong;
                            try {
                                // For example a fuid of "12345" is stored as 12345L, while "abc"
                                // or a number beyond the long range throws and is stored as 0L,
                                // the same as a null or empty fuid.
                                fuidLong = Long.parseLong(fuid);
                                ReportData.setFuid(fuidLong);
                            } catch (Exception e) {
                                ReportData.setFuid(0L);
                            }
                        } else {
                            ReportData.setFuid(0L);
                        }
                    } else {
                        // Any other non-zero code is tracked and the floating window told of the
                        // failure, but the listener is still notified below with that code.
                        OneTrackNumBean clickRetry = new OneTrackNumBean.Builder().num(4012).build();
                        DataCollectFactory.getInstance().trackNum(clickRetry);
                        MiFloatManager.getInstance().onLoginFailed();
                    }

                    // Every result except -116 is reported with its own code and account; the
                    // success steps inside run whenever an account was taken from the result,
                    // since only a null result and -116 were excluded when it was stored.
                    if (result.getErrcode() != -116) {
                        if (miAccountInfo != null) {
                            // Cached level and VIP info is cleared before the new account's
                            // details are loaded; milink account props are applied only when
                            // present.
                            FloatUserInfoManager.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                            MilinkAccountProps milinkAccountProps = mi.getMilinkAccountProps();
                            if (milinkAccountProps != null) {
                                FloatUserInfoManager.getInstance().setMilinkAccountProps(milinkAccountProps);
                            }

                            // Follow-up account work is submitted to the HyUtils executor, so this
                            // thread goes on to the success notifications and the listener call
                            // without waiting for it.
                            HyUtils.getExecutor().submit(new LoginAccountTask(this, miAccountInfo));
                            SDKConnection.getInstance().onLoginSuccess();
                            SDKAccountUtil.onLoginSuccess();
                            MiCommplatform.IS_LOGGED_IN = true;
                            MiFloatManager.getInstance().onLoginSuccess();
                        }
                        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 36)
                                + result.getErrcode() + Base64DecryptUtils.decrypt(new byte[]{}, 191)
                                + (result.getAccount() == null));
                        listener.finishLoginProcess(result.getErrcode(), result.getAccount());
                    } else {
                        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 53)
                                + result.getErrcode() + HexDecryptUtils.decrypt(new byte[]{}, 44)
                                + (mi.getMiAccountInfo() == null));
                        // For -116 the listener gets the account MiCommplatform already holds,
                        // which is null if none was stored earlier.
                        listener.finishLoginProcess(result.getErrcode(), mi.getMiAccountInfo());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the steps above lands here; if isSdkServiceExist reports true the
            // attempt simply fails with -102 and no retry is made.
            Logger.e(Logger.getStackTraceString(e));
            MiCommplatform.getInstance().setTouch(false);
            if (MiCommplatform.isSdkServiceExist(activity)) {
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build();
                DataCollectFactory.getInstance().trackNum(numBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            } else {
                try {
                    // 等待窗口获得焦点后再检查服务并重新登录
                    while (!activity.hasWindowFocus()) {
                        try {
                            // Polls every 500 ms with no upper bound; an interrupt is printed and
                            // polling continues, so this thread stays here until the activity
                            // gains focus.
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                    if (MiCommplatform.isSdkServiceExist(activity)) {
                        OneTrackNumBean printLogin4 = new OneTrackNumBean.Builder().num(2010).build();
                        DataCollectFactory.getInstance().trackNum(printLogin4);

                        // Starts a fresh login with the same activity, listener, type and extra;
                        // the listener is notified by that new attempt, not by this one.
                        SDKAccountUtil.login(activity, listener, loginType, extra);
                    } else {
                        OneTrackNumBean finishLogin = new OneTrackNumBean.Builder().num(4014).build();
                        DataCollectFactory.getInstance().trackNum(finishLogin);
                        listener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                    }
                } catch (Exception e1) {
                    // An exception during the wait or retry still reports -102 so the listener is
                    // not left without a result.
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                    e1.printStackTrace();
                }
            }
        } finally {
            // Runs after every branch, including the retry path, so touch ends false however the
            // attempt finished.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
