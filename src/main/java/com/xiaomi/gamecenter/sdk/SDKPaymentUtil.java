/*
 * Clears the paying flag and the platform's touch flag. finishPay then reports the code to the
 * listener, if one is given, so the listener can start a new pay at once.
 */
package com.xiaomi.gamecenter.sdk;

/** Pay state shared by the pay paths. */
public class SDKPaymentUtil {
    private static volatile boolean paying;

    public static void clearPayState() {
        paying = false;
        MiCommplatform.getInstance().setTouch(false);
    }

    public static void finishPay(int code, OnPayProcessListener listener) {
        paying = false;
        MiCommplatform.getInstance().setTouch(false);
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
