/*
 * Receives the result of one payment and closes the SDK payment flow by calling
 * SDKPaymentUtil.finishPay with the listener given at construction. Both outcomes first reset a
 * PayFlagCache flag and write a debug log. A failure shows the message as a toast, clears the pay
 * state and maps the error code to an SDK result. A success sends tracking events, lets
 * SDKAccountUtil handle the paid state for the activity and finishes with 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.PayFlagCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayResultCallback2 implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order this callback was created for. The account-type lookup on success uses this field,
     * not the orderId argument of onPaySuccess, which is only logged.
     */
    public final String orderId;
    public final OnPayProcessListener listener;
    public final Activity activity;

    public PayResultCallback2(String orderId, Activity activity, OnPayProcessListener listener) {
        this.orderId = orderId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPayFailed(int errorCode, String msg) {
        if (PatchProxy.a(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 315,
                new Class[]{int.class, String.class}, void.class).a) {
            return;
        }
        PayFlagCache.resetFlag(HexDecryptUtils.decrypt(new byte[]{}, 196));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 249) + errorCode
                + Base64DecryptUtils.decrypt(new byte[]{}, 189) + msg);
        // The message from the payment layer is shown to the user as is, and may be null or empty
        // if that layer sends it so.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        SDKPaymentUtil.clearPayState();
        // Codes 713 and 606 reach the listener as -18005. Every other code, for example 500 or 0,
        // becomes -18003.
        SDKPaymentUtil.finishPay(errorCode == 713 || errorCode == 606 ? -18005 : -18003, listener);
    }

    @Override
    public void onPaySuccess(String orderId) {
        if (PatchProxy.a(new Object[]{orderId}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, void.class).a) {
            return;
        }
        PayFlagCache.resetFlag(HexDecryptUtils.decrypt(new byte[]{}, 87));
        Logger.d(Logger.DEF_TAG, HexDecryptUtils.decrypt(new byte[]{}, 213) + orderId);
        // When an account type is recorded for the order, its enum ordinal is sent as the step of
        // event 153 (ordinal 2 becomes "2"). Otherwise event 153 is sent with a different event
        // type and no step.
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.orderId);
        if (accountType != null) {
            String index = String.valueOf(accountType.ordinal());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153)
                    .eventType(Base64DecryptUtils.decrypt(new byte[]{}, 39)).step(index).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153)
                    .eventType(HexDecryptUtils.decrypt(new byte[]{}, 203)).build());
        }
        // Account handling runs before event 3090 is tracked and before the listener is finished
        // with 0, so the listener sees the flow end only after both.
        SDKAccountUtil.handlePaySuccess(activity);
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090)
                .eventType(Base64DecryptUtils.decrypt(new byte[]{}, 244)).build());
        SDKPaymentUtil.finishPay(0, listener);
    }
}
