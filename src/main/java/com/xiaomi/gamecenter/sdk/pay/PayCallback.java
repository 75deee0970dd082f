/*
 * Receives the end of a payment: a code and message on failure, or the order id on success.
 */
package com.xiaomi.gamecenter.sdk.pay;

public interface PayCallback {
    void onPayFailed(int code, String msg);

    void onPaySuccess(String orderId);
}
