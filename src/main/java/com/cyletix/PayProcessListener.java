package com.cyletix;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.ads.service.AdConfig;

public class PayProcessListener implements OnPayProcessListener
{
    public final SdkPayChannel channel;
    public final AdConfig config;
    public final boolean retryLogin;
    public final Activity activity;
    public final MiBuyInfo info;

    public PayProcessListener(final SdkPayChannel channel, final AdConfig config, boolean retryLogin, Activity activity, final MiBuyInfo info) {
        this.channel = channel;
        this.config = config;
        this.retryLogin = retryLogin;
        this.activity = activity;
        this.info = info;
    }
    @Override
    public void finishPayProcess(int i)
    {
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 175) + i);

        switch(i) {
            case -18004:
            case -12:
                config.setStatusMessage(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                config.setStatus(2);
                channel.onPayFinish(config);
                break;
            case 0:
                config.setStatusMessage(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                config.setStatus(0);
                channel.onPayFinish(config);
                SdkPayChannel.invokeReportOrder(channel, config.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 132), true);
                break;
            default:
                config.setStatusMessage(Base64DecryptUtils.decrypt(new byte[]{}, 60));
                config.setStatus(1);
                channel.onPayFinish(config);
                break;
            case -102:
                if (retryLogin) {
                    SdkPayChannel.invokeLogin(channel, activity, new PayRetryCallback(this));
                }
                break;
            }
        }
    }
