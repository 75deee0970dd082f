package com.cyletix;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class PayRetryCallback implements SdkPayChannel.PayCallback {
    public final PayProcessListener listener;

    public PayRetryCallback(final PayProcessListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(String sessionId) {
        SdkPayChannel.invokeLaunchPay(listener.channel, listener.activity, listener.config, listener.info, false);
    }
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        listener.config.setStatusMessage(HexDecryptUtils.decrypt(new byte[]{}, 36));
        listener.config.setStatus(1);
        listener.channel.onPayFinish(listener.config);
    }
}
