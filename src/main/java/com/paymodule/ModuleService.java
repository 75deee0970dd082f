package com.paymodule;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pay.base.BasePayChannel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.ads.pay.service.AdInfo;
import app.ads.service.AdConfig;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.Logger2;

/**
 * The pay module: makes an order for a fee point, hands it to the channel of its pay type and passes the
 * channel's result to the listeners the pay facade set.
 */
public final class ModuleService {
    private static final String TAG = "ModuleService";
    private static AdInfo.PayAgentListener payResultCallback;
    private static AdInfo.PayFailListener tradeIdListener;

    private ModuleService() {
    }

    /** The pay type of the first channel that is ready, else of the first channel, else 0. */
    public static int getDefaultPayType() {
        BasePayChannel first = null;
        for (BasePayChannel channel : AdInfo.getInstance().getPayItems()) {
            if (channel.isInited()) {
                return channel.getPayType();
            }
            if (first == null) {
                first = channel;
            }
        }
        return first != null ? first.getPayType() : 0;
    }

    /** No market channel is built into this app. */
    public static int getMarketType() {
        return 0;
    }

    public static int getPayOperator() {
        BasePayChannel channel = AdInfo.getInstance().findPayItem(getDefaultPayType());
        return channel != null ? channel.getPayAttribute() : 0;
    }

    public static void setPayResultCallback(AdInfo.PayAgentListener listener) {
        payResultCallback = listener;
    }

    public static void setTradeIdListener(AdInfo.PayFailListener listener) {
        tradeIdListener = listener;
    }

    /**
     * Makes the order (its id is the trade id, the fee point is its product code) and starts the payment on
     * the channel of the pay type.
     */
    public static void startPay(int feeId, int price, int payType, String link, String name) {
        AdConfig config = new AdConfig();
        config.setPosition(feeId);
        config.setFlag(price);
        config.setPayType(payType);
        config.setLink(link);
        config.setName(name);
        config.setLabel(String.valueOf(feeId));
        config.setTag(UUID.randomUUID().toString().replace("-", ""));
        AdInfo.getInstance().addItem(config);
        Logger2.log(TAG, "startPay " + config);
        if (tradeIdListener != null) {
            tradeIdListener.onTradeId(config);
        }
        BasePayChannel channel = AdInfo.getInstance().findPayItem(payType);
        if (channel == null) {
            config.setStatus(-2);
            onPayFinish(config);
            return;
        }
        Activity activity = AppContextHolder.getInstance().getActivity();
        channel.pay(activity, config);
    }

    public static void startPayJson(String json) {
        try {
            JSONObject params = new JSONObject(json);
            // under the keys the pay facade writes them into the order's map (DefaultService.showPayFailDialog,
            // orderPay(int, HashMap), orderPay(Map))
            startPay(params.optInt(HexDecryptUtils.decrypt(new byte[]{}, 54)), params.optInt(HexDecryptUtils.decrypt(new byte[]{}, 132)),
                    params.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 169), getDefaultPayType()),
                    params.optString(HexDecryptUtils.decrypt(new byte[]{}, 198)), params.optString(HexDecryptUtils.decrypt(new byte[]{}, 241)));
        } catch (JSONException e) {
            Logger2.logError(TAG, "startPayJson " + e);
        }
    }

    /** A channel's result: the order is stored with its status and the result goes to the pay facade's listener. */
    public static void onPayFinish(AdConfig config) {
        Logger2.log(TAG, "onPayFinish " + config);
        AdInfo.getInstance().addItem(config);
        if (config.getStatus() != 0 && tradeIdListener != null) {
            tradeIdListener.onFail();
        }
        if (payResultCallback != null) {
            payResultCallback.onPayResult(config);
        }
    }
}
