package com.pay.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.paymodule.ModuleService;

import app.ads.service.AdConfig;
import app.ads.service.XmlConfigLoader;

/**
 * A pay channel of the pay module: its pay type, its fee info (the XML file it names) and the payment itself.
 * A channel reports each finished payment through {@link #onPayFinish(AdConfig)}.
 */
public abstract class BasePayChannel {
    private boolean inited;
    private XmlConfigLoader feeInfo;

    public boolean init(Context context) {
        return false;
    }

    public void attachBaseContext(Application application, Context context) {
    }

    public void onCreate(Application application) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void pay(Activity activity, AdConfig config) {
    }

    public String getFeeInfoFileName() {
        return "";
    }

    public abstract int getPayType();

    public int getPayAttribute() {
        return 0;
    }

    public boolean isInited() {
        return inited;
    }

    public XmlConfigLoader getFeeInfo() {
        return feeInfo;
    }

    /** Reads the fee info from the channel's XML file (internal storage first, then assets). */
    public boolean initFeeInfo(Context context) {
        XmlConfigLoader loader = new XmlConfigLoader();
        loader.parse(context, getFeeInfoFileName());
        feeInfo = loader;
        return true;
    }

    public void onInitFinish() {
        inited = true;
    }

    public void onPayFinish(AdConfig config) {
        ModuleService.onPayFinish(config);
    }
}
