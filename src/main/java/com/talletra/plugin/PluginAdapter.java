/*
 * Acts as a payment channel that reports pay type 0 and, on the application's attach and create
 * callbacks, only writes a log line tagged with sdkName.
 */
package com.talletra.plugin;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pay.base.BasePayChannel;

import app.core.support.ui.util.Logger2;

public class PluginAdapter extends BasePayChannel {

    /**
     * Public and non-final, so other code can change the tag that both log calls use.
     */
    public String sdkName = Base64DecryptUtils.decrypt( new byte[]{}, 56 );

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public void attachBaseContext(Application paramApplication, Context paramContext) {
        Logger2.log( sdkName, HexDecryptUtils.decrypt( new byte[]{}, 57 ) );

    }

    @Override
    public void onCreate(Application paramApplication) {

        Logger2.log( sdkName, HexDecryptUtils.decrypt( new byte[]{}, 148 ) );

    }

}
