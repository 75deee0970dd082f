/*
 * Runs one payment attempt for a MiBuyInfo and reports the result through
 * listener.finishPayProcess. It can block its thread: it sleeps 500 ms on some ROMs and waits on
 * the synchronous miUniPay remote call. The listener gets -18003 for invalid purchase info, a
 * service that is not connected, the -18008 result or any exception; otherwise it gets the
 * service's code. When checkUserChanged returns true, the listener is not told anything. The
 * finally block sets touch back to false on every path.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class PaymentFlowRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener listener;

    public PaymentFlowRunnable(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When the flag on the returned result is set, the whole attempt is skipped and the
        // listener is never called.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], void.class).a) {
            return;
        }
        OSUtils.ROM rom = OSUtils.getRom();
        // On other ROMs, start the component in the main package first and give it time to come up.
        if (!HexDecryptUtils.decrypt(new byte[]{}, 130).equalsIgnoreCase(rom.name()) && !Base64DecryptUtils.decrypt(new byte[]{}, 246).equalsIgnoreCase(rom.name())) {
            // An explicit component in AppInfo.mainPackageName is started with a fixed action. The
            // sleep runs only if startActivity did not throw, and any failure is only printed, so
            // the payment still goes ahead.
            Intent intent = new Intent();
            ComponentName cm = new ComponentName(AppInfo.mainPackageName,
                    HexDecryptUtils.decrypt(new byte[]{}, 71));
            try {
                intent.setComponent(cm);
                intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                activity.startActivity(intent);
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fetched before the try so that both the catch and the finally blocks can reset touch on
        // it.
        MiCommplatform instance = MiCommplatform.getInstance();
        try {
            // Invalid purchase info fails at once with -18003, without contacting the service.
            if (!buyInfo.isValid()) {
                instance.setTouch(false);
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
            } else {
                // Only connect state 0 reaches the service; any other state ends with -18003, the
                // same as invalid input.
                if (SDKConnection.getConnectState() == 0) {
                    IGameCenterSDK service = SDKConnection.getService();

                    // Blocking remote call that passes the platform version. Touch is released as
                    // soon as it returns, before the code is examined.
                    int code = service.miUniPay(buyInfo, instance.getVersion(), null);
                    instance.setTouch(false);
                    // -18008 shows the platform toast and is passed to the listener as -18003
                    // instead of the raw code.
                    if (code == -18008) {
                        instance.sendToastMsg();

                        SDKPaymentUtil.clearPayState();
                        listener.finishPayProcess(-18003);
                    } else {
                        if (!instance.checkUserChanged(activity, code)) {
                            // Only code 0 tracks events 153 and 3091 and runs account handling.
                            // Any other code, for example -18004, only clears the pay state. In
                            // both cases the raw code is then sent to the listener and logged to
                            // the service.
                            if (code == 0) {
                                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153)
                                        .eventType(HexDecryptUtils.decrypt(new byte[]{}, 161)).build());
                                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091)
                                        .eventType(Base64DecryptUtils.decrypt(new byte[]{}, 182)).build());
                                SDKAccountUtil.handlePaySuccess(activity);
                            } else {
                                SDKPaymentUtil.clearPayState();
                            }
                            listener.finishPayProcess(code);
                            instance.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 100) + code);
                        }
                    }

                } else {
                    instance.setTouch(false);
                    SDKPaymentUtil.clearPayState();
                    listener.finishPayProcess(-18003);
                }
            }

        } catch (Exception localException) {
            // Exceptions from the service call or from the listener itself end up here and are
            // reported as -18003. The nested try keeps a second failure from escaping, and the
            // early return still runs the finally block.
            instance.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 55) + localException.toString());
            localException.printStackTrace();
            try {
                instance.setTouch(false);
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
                return;
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }

        } finally {
            // Runs on every path, including the return from the catch, so touch always ends as
            // false.
            instance.setTouch(false);
        }
    }
}
