package app.ads.pay.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talbeto.analytics.AnalyticsDispatcher;
import com.device.info.DeviceInfoHelper;
import com.pay.base.BasePayChannel;
import com.paymodule.ModuleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.disk.file.setup.AppContextHolder;
import sdk.core.module.common.single.AdInstance;
import app.logger.core.sink.http.HttpClient;
import app.ads.core.support.ui.AbstractSdk;
import app.ads.core.support.ui.dialog.ApproveDialog;
import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.StringCodec;
import app.core.support.ui.util.MainHandler;
import app.cache.entry.CacheEntry;
import app.cache.entry.CacheRecord;
import app.ads.service.AdConfig;
import app.ads.service.XmlConfigLoader;
import app.core.ads.service.AdController;

/**
 * Pay and order facade: delegates lifecycle and platform calls to {@link AdInfo}
 * and the pay module, and keeps the temporary order data of the current payment.
 */
public class DefaultService extends AdInstance {

    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    private HashMap<String, String> tempInfo = new HashMap<>();
    private ResultCallback callback = null;

    private HashMap<String, String> buildPayParams(int feeId, int price, int pay_type, String view_control, String name, int num, String PackageNameType, String time) {
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 115),
                HexDecryptUtils.decrypt(new byte[]{}, 48)
        );

        HashMap<String, String> tmpMaps = new HashMap<>();
        String feeIdStr = "" + feeId;
        tmpMaps.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), feeIdStr);
        String priceStr = "" + price;
        tmpMaps.put(HexDecryptUtils.decrypt(new byte[]{}, 156), priceStr);
        tmpMaps.put(Base64DecryptUtils.decrypt(new byte[]{}, 15), PackageNameType);
        String pay_typeStr = "" + pay_type;
        tmpMaps.put(HexDecryptUtils.decrypt(new byte[]{}, 187), pay_typeStr);
        tmpMaps.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), view_control);
        tmpMaps.put(HexDecryptUtils.decrypt(new byte[]{}, 113), name);
        String priceEnd;
        String price_key;
        // unit price when a count is given, otherwise the total price
        if (num != 0) {
            priceEnd = "" + price / num;
            price_key = HexDecryptUtils.decrypt(new byte[]{}, 214);
        } else {
            priceEnd = "" + price;
            price_key = Base64DecryptUtils.decrypt(new byte[]{}, 186);
        }
        tmpMaps.put(price_key, priceEnd);
        String numStr = "" + num;
        tmpMaps.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), numStr);
        String timeStr = "" + time;
        tmpMaps.put(HexDecryptUtils.decrypt(new byte[]{}, 43), timeStr);
        Logger2.log(
                HexDecryptUtils.decrypt(new byte[]{}, 215),
                Base64DecryptUtils.decrypt(new byte[]{}, 235)
        );
        return tmpMaps;
    }

    public static HashMap getTempInfo(DefaultService defaultService) {
        return defaultService.tempInfo;
    }

    public static ResultCallback getCallback(DefaultService defaultService) {
        return defaultService.callback;
    }

    public static DefaultService getInstance() {
        return (DefaultService) AdInstance.getInstance(DefaultService.class);
    }

    public void updateOrderState(String str, int i) {
        AdConfig findOrder;
        if (i == 0) {
            findOrder = AccountApi.getOrderManager().findOrder(str);
            if (findOrder != null) {
                findOrder.setStatus(0);
                AdInfo.getInstance().addItem(findOrder);
                return;
            }
            AdConfig adConfig = new AdConfig();
            adConfig.setExtra(HexDecryptUtils.decrypt(new byte[]{}, 124));
            adConfig.setTag(str);
            adConfig.setStatus(0);
            AdInfo.getInstance().addItem(adConfig);
            Logger2.logError(
                    Base64DecryptUtils.decrypt(new byte[]{}, 119),
                    HexDecryptUtils.decrypt(new byte[]{}, 88)
            );
            return;
        }
        findOrder = AccountApi.getOrderManager().findOrder(str);
        if (findOrder != null) {
            findOrder.setStatus(1);
            AdInfo.getInstance().addItem(findOrder);
            return;
        }
        AdConfig adConfig2 = new AdConfig();
        adConfig2.setExtra(Base64DecryptUtils.decrypt(new byte[]{}, 74));
        adConfig2.setTag(str);
        adConfig2.setStatus(1);
        AdInfo.getInstance().addItem(adConfig2);
        Logger2.logError(
                HexDecryptUtils.decrypt(new byte[]{}, 60),
                HexDecryptUtils.decrypt(new byte[]{}, 254)
        );
    }

    public void activityOnActivityResult(Activity activity, int i, int i2, Intent intent) {
        AdInfo.getInstance().activityOnActivityResult(activity, i, i2, intent);
    }

    public void activityOnCreate(Activity activity) {
        AdInfo.getInstance().activityOnCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        AdInfo.getInstance().activityOnDestroy(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        AdInfo.getInstance().activityOnNewIntent(intent);
    }

    public void activityOnPause(Activity activity) {
        AdInfo.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AdInfo.getInstance().activityOnResume(activity);
    }

    public void activityOnStart(Activity activity) {
        AdInfo.getInstance().activityOnStart(activity);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AdInfo.getInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        AdInfo.getInstance().applicationOnCreate(application);
    }

    /**
     * Queries the server for the state of the order in a background thread
     * and stores the result locally.
     */
    public void checkOrderId(String str) {
        if (str.length() > 0) {
            new Thread() {
                @Override
                public void run() {
                    String aesKey = DeviceInfoHelper.decryptWithKeys(Base64DecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 14));
                    JSONObject jSONObject = new JSONObject();
                    String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 163);
                    try {
                        jSONObject.put(decrypt, str);
                        String url = aesKey + StringCodec.encodeToString(jSONObject.toString());
                        String body = new HttpClient().get(url).getUrl();
                        if (!TextUtils.isEmpty(body)) {
                            JSONObject response = new JSONObject(body);
                            if (!response.has(Base64DecryptUtils.decrypt(new byte[]{}, 95)) || !response.getString(HexDecryptUtils.decrypt(new byte[]{}, 233)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 189)) || !response.has(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 59), body);
                                DefaultService.this.updateOrderState(str, 1);
                            } else {
                                JSONObject data = new JSONObject(response.getString(HexDecryptUtils.decrypt(new byte[]{}, 249)));
                                if (data.has(Base64DecryptUtils.decrypt(new byte[]{}, 234)) && data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 154)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 46))) {
                                    DefaultService.this.updateOrderState(str, 0);
                                } else {
                                    DefaultService.this.updateOrderState(str, 1);
                                }
                            }
                        }
                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void clearOrderTempInfo() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        this.tempInfo.clear();
    }

    /**
     * Reads the stored order in a worker thread and blocks until it is done.
     */
    public String consumeOrderLocked(final String str) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] strArr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CacheEntry entry = AccountApi.getOrderManager().getEntry(str);
                    if (entry == null) {
                        strArr[0] = "";
                    } else {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), entry.getTitle());
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), entry.getPath());
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), entry.isEnabled());
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), entry.getUrl());
                            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 2), entry.getCode());
                            strArr[0] = jSONObject.toString();
                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                        }
                    }
                } finally {
                    countDownLatch.countDown();
                }
            }
        }).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException interruptedEx) {
            interruptedEx.printStackTrace();
        }
        String str2 = HexDecryptUtils.decrypt(new byte[]{}, 105) + strArr[0];
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 58), str2);
        return strArr[0];
    }

    public XmlConfigLoader getDefaultFeeInfo() {
        return getFeeInfo(getDefaultPayType());
    }

    public int getDefaultPayType() {
        return ModuleService.getDefaultPayType();
    }

    public XmlConfigLoader getFeeInfo(int i) {
        BasePayChannel findPayItem = AdInfo.getInstance().findPayItem(i);
        return findPayItem != null ? findPayItem.getFeeInfo() : null;
    }

    public int getMarketType() {
        return ModuleService.getMarketType();
    }

    public HashMap<String, String> getOrderTempInfo() {
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 118),
                Base64DecryptUtils.decrypt(new byte[]{}, 223)
        );
        return this.tempInfo;
    }

    public HashMap<String, String> getPayGiftParam(final String key, boolean remove) {
        final String str = Base64DecryptUtils.decrypt(new byte[]{}, 156) + key;
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 145),
                str
        );

        tempInfo.clear();
        if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
            payMaps = CacheTrace.getMapOfMaps(Base64DecryptUtils.decrypt(new byte[]{}, 220));
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 76),
                    HexDecryptUtils.decrypt(new byte[]{}, 189)
            );
            if (payMaps == null) {
                return null;
            }
        }
        HashMap<String, String> paramsMap = payMaps.get(key);
        if (remove) {
            String str2 = HexDecryptUtils.decrypt(new byte[]{}, 224) + key;
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 22),
                    str2
            );
            payMaps.remove(key);
            HashMap<String, JSONObject> tmpMap = new HashMap<>();
            for (String str3 : payMaps.keySet()) {
                tmpMap.put(str3, new JSONObject(payMaps.get(str3)));
            }
            CacheTrace.putMap(Base64DecryptUtils.decrypt(new byte[]{}, 0), tmpMap);
        }
        String str4 = Base64DecryptUtils.decrypt(new byte[]{}, 142) + payMaps.size();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 50), str4);
        return paramsMap;
    }

    public int getPayOperator() {
        return ModuleService.getPayOperator();
    }

    /**
     * Builds the list of unshipped orders in a worker thread and blocks until it is done.
     */
    public String getUnshippedOrderList() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] strArr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jSONObject = new JSONObject();
                List<CacheRecord> allRecords = AccountApi.getOrderManager().getAllRecords();
                try {
                    try {
                        if (allRecords == null || allRecords.size() == 0) {
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), -1);
                            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 196), new JSONArray());
                        } else {
                            JSONArray jSONArray = new JSONArray();
                            for (int i = 0; i < allRecords.size(); i++) {
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), allRecords.get(i).getKey());
                                jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), allRecords.get(i).getValue());
                                jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), allRecords.get(i).getLabel());
                                jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), allRecords.get(i).getSummary());
                                jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), allRecords.get(i).getRegion());
                                jSONObject2.put(HexDecryptUtils.decrypt(new byte[]{}, 99), allRecords.get(i).getSource());
                                jSONObject2.put(HexDecryptUtils.decrypt(new byte[]{}, 94), allRecords.get(i).getOwner());
                                jSONArray.put(i, jSONObject2);
                            }
                            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 1), 200);
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), jSONArray);
                        }
                        strArr[0] = jSONObject.toString();
                    } catch (JSONException jsonEx) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 205) + jsonEx.toString());
                    }
                } finally {
                    countDownLatch.countDown();
                }
            }
        }).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException interruptedEx) {
            interruptedEx.printStackTrace();
        }
        String str = HexDecryptUtils.decrypt(new byte[]{}, 247) + strArr[0];

        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 39), str);
        return strArr[0];
    }

    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jSONObject = new JSONObject();
                List<CacheRecord> allRecords = AccountApi.getOrderManager().getAllRecords();
                try {
                    int callResult;
                    if (allRecords == null || allRecords.size() == 0) {
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 224), -1);
                        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 50), new JSONArray());
                        callResult = 0;
                    } else {
                        JSONArray jSONArray = new JSONArray();
                        for (int i = 0; i < allRecords.size(); i++) {
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), allRecords.get(i).getKey());
                            jSONObject2.put(HexDecryptUtils.decrypt(new byte[]{}, 173), allRecords.get(i).getValue());
                            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), allRecords.get(i).getLabel());
                            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), allRecords.get(i).getSummary());
                            jSONObject2.put(HexDecryptUtils.decrypt(new byte[]{}, 99), allRecords.get(i).getRegion());
                            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), allRecords.get(i).getSource());
                            jSONObject2.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), allRecords.get(i).getOwner());
                            jSONArray.put(i, jSONObject2);
                        }
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 88), 200);
                        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), jSONArray);
                        callResult = 1;
                    }
                    String str = HexDecryptUtils.decrypt(new byte[]{}, 19) + jSONObject.toString();
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), str);
                    if (DefaultService.getCallback(DefaultService.this) != null) {
                        DefaultService.getCallback(DefaultService.this).onResult(callResult, jSONObject.toString());
                    }
                } catch (JSONException jsonEx) {
                    // report an empty failed result instead
                    try {
                        JSONObject errorResult = new JSONObject();
                        errorResult.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), -1);
                        errorResult.put(HexDecryptUtils.decrypt(new byte[]{}, 103), new JSONArray());
                        if (DefaultService.getCallback(DefaultService.this) != null) {
                            DefaultService.getCallback(DefaultService.this).onResult(-1, errorResult.toString());
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        }).start();
    }

    public void init(Context context) {
        AdInfo.getInstance().init(context);
    }

    public boolean isCertificationed() {
        return AdInfo.getInstance().isCertificationed();
    }

    public boolean isExitGame() {
        return AdInfo.getInstance().isExitGame();
    }

    public boolean isMoreGame() {
        return AdInfo.getInstance().isMoreGame();
    }

    public boolean openAppraise() {
        return AdInfo.getInstance().openAppraise();
    }

    public void openCertification(AdInfo.CertificationListener certificationListener) {
        AdInfo.getInstance().openCertification(certificationListener);
    }

    public void openExitGame() {
        AdInfo.getInstance().openExitGame();
    }

    public boolean openMarket(String str) {
        return AdInfo.getInstance().openMarket(str);
    }

    public void openMoreGame() {
        AdInfo.getInstance().openMoreGame();
    }

    public void orderPay(int i) {
        orderPay(i, "");
    }

    public void orderPay(int feeId, int price) {
        orderPay(feeId, price, getDefaultPayType(), "");
    }

    public void orderPay(int feeId, int price, int pay_type, String extra) {
        ModuleService.startPay(feeId, price, pay_type, extra, "");
    }

    public void orderPay(int feeId, int price, int pay_type, String view_control, String name) {
        ModuleService.startPay(feeId, price, pay_type, view_control, name);
    }

    public void orderPay(final int feeId, final int price, final int pay_type, final String view_control, final String name, final int num, final String PackageNameType, final String identifier, final String code, final String billingCode) {
        Log.d(
                Base64DecryptUtils.decrypt(new byte[]{}, 51),
                Base64DecryptUtils.decrypt(new byte[]{}, 206)
        );

        tempInfo = buildPayParams(feeId, price, pay_type, view_control, name, num, PackageNameType, identifier);
        HashMap<String, String> report_data = new HashMap<>();

        String adInfoId = DeviceInfoHelper.getAdInfoId();
        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 26), adInfoId);
        String android_id = DeviceInfoHelper.getAppIdentity();
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), android_id);

        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), view_control);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), name);
        String priceStr = "" + price;
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), priceStr);
        String numStr = "" + num;
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 129), numStr);
        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 35), identifier);
        String feeTypeStr = "" + pay_type;
        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 48), feeTypeStr);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), PackageNameType);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), billingCode);

        String timeStr = String.valueOf(System.currentTimeMillis());
        tempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 219), timeStr);

        AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 58), report_data);

        setTradeIdListener(new AdInfo.PayFailListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onTradeId(AdConfig adConfig) {
                String tradeId = adConfig.getTradeId();
                String s = Base64DecryptUtils.decrypt(new byte[]{}, 58) + tradeId;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 217), s);
                if (tradeId != null && tradeId.length() > 1) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 232));
                    if (DefaultService.getTempInfo(DefaultService.this) != null && !DefaultService.getTempInfo(DefaultService.this).isEmpty()) {
                        DefaultService.getTempInfo(DefaultService.this).put(Base64DecryptUtils.decrypt(new byte[]{}, 160), tradeId);
                        String str = Base64DecryptUtils.decrypt(new byte[]{}, 0) + tradeId;
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 231), str);
                        DefaultService.this.putPayMap(tradeId, DefaultService.getTempInfo(DefaultService.this));
                    }
                }
            }
        });
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 70));
        orderPay(feeId, code);
    }

    public void orderPay(int i, int i2, String str) {
        orderPay(i, i2, getDefaultPayType(), str);
    }

    public void orderPay(int i, String str) {
        XmlConfigLoader defaultFeeInfo = getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            XmlConfigLoader.ConfigItem findFirstById = defaultFeeInfo.findFirstById(i);
            if (findFirstById != null) {
                orderPay(i, findFirstById.getPage(), getDefaultPayType(), str);
            }
        }
    }

    public void orderPay(int feeId, HashMap<String, String> map) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 146));

        int feeNum = Integer.parseInt(map.get(HexDecryptUtils.decrypt(new byte[]{}, 105)) == null
                ? HexDecryptUtils.decrypt(new byte[]{}, 64)
                : map.get(HexDecryptUtils.decrypt(new byte[]{}, 140)));
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 229) + feeNum;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), str);

        int price = Integer.parseInt(map.get(Base64DecryptUtils.decrypt(new byte[]{}, 131)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 87) : map.get(HexDecryptUtils.decrypt(new byte[]{}, 28)));
        String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 3) + price;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 221), str2);

        int pay_type = Integer.parseInt(map.get(HexDecryptUtils.decrypt(new byte[]{}, 9)) == null ? String.valueOf(getDefaultPayType()) : map.get(HexDecryptUtils.decrypt(new byte[]{}, 51)));
        String str3 = HexDecryptUtils.decrypt(new byte[]{}, 253) + pay_type;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 239), str3);

        String view_control = map.get(Base64DecryptUtils.decrypt(new byte[]{}, 218)) == null ? "" : map.get(HexDecryptUtils.decrypt(new byte[]{}, 1));
        String str4 = HexDecryptUtils.decrypt(new byte[]{}, 128) + view_control;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 126), str4);

        String name = map.get(Base64DecryptUtils.decrypt(new byte[]{}, 14)) == null ? "" : map.get(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        int num = Integer.parseInt(map.get(Base64DecryptUtils.decrypt(new byte[]{}, 141)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 59) : map.get(HexDecryptUtils.decrypt(new byte[]{}, 117)));
        String str5 = Base64DecryptUtils.decrypt(new byte[]{}, 228) + num;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 159), str5);

        String PackageNameType = map.get(Base64DecryptUtils.decrypt(new byte[]{}, 164)) == null ? "" : map.get(Base64DecryptUtils.decrypt(new byte[]{}, 200));
        String str7 = Base64DecryptUtils.decrypt(new byte[]{}, 213) + PackageNameType;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 2), str7);

        String time = map.get(HexDecryptUtils.decrypt(new byte[]{}, 214)) == null ? "" : map.get(HexDecryptUtils.decrypt(new byte[]{}, 232));
        String str8 = HexDecryptUtils.decrypt(new byte[]{}, 128) + time;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 67), str8);

        String detail = map.get(Base64DecryptUtils.decrypt(new byte[]{}, 200)) == null ? "" : map.get(Base64DecryptUtils.decrypt(new byte[]{}, 175));
        String str9 = HexDecryptUtils.decrypt(new byte[]{}, 112) + detail;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 69), str9);

        String content = map.get(HexDecryptUtils.decrypt(new byte[]{}, 163)) == null ? "" : map.get(Base64DecryptUtils.decrypt(new byte[]{}, 149));
        String str10 = Base64DecryptUtils.decrypt(new byte[]{}, 169) + content;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 29), str10);

        String remark = map.get(HexDecryptUtils.decrypt(new byte[]{}, 212)) == null ? "" : map.get(HexDecryptUtils.decrypt(new byte[]{}, 100));
        String str11 = Base64DecryptUtils.decrypt(new byte[]{}, 25) + remark;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 180), str11);

        String attach = map.get(HexDecryptUtils.decrypt(new byte[]{}, 5)) == null ? "" : map.get(HexDecryptUtils.decrypt(new byte[]{}, 35));
        String str12 = HexDecryptUtils.decrypt(new byte[]{}, 31) + attach;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 116), str12);

        String source = map.get(HexDecryptUtils.decrypt(new byte[]{}, 54)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 62) : map.get(HexDecryptUtils.decrypt(new byte[]{}, 170));
        String str13 = Base64DecryptUtils.decrypt(new byte[]{}, 65) + source;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 108), str13);

        String extraParams = map.get(HexDecryptUtils.decrypt(new byte[]{}, 172)) == null ? "" : map.get(HexDecryptUtils.decrypt(new byte[]{}, 57));
        String str14 = HexDecryptUtils.decrypt(new byte[]{}, 164) + extraParams;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 69), str14);

        if (feeId == 0) {
            String str15 = HexDecryptUtils.decrypt(new byte[]{}, 52) + feeId;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121), str15);
        } else {
            String str15 = HexDecryptUtils.decrypt(new byte[]{}, 89) + feeId;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 232), str15);

            // price, name and content come from the fee configuration
            XmlConfigLoader defaultFeeInfo = getDefaultFeeInfo();
            if (defaultFeeInfo != null) {
                XmlConfigLoader.ConfigItem findFirstById = defaultFeeInfo.findFirstById(feeNum);
                if (findFirstById == null) {
                    Logger2.log(
                            HexDecryptUtils.decrypt(new byte[]{}, 202),
                            Base64DecryptUtils.decrypt(new byte[]{}, 43)
                    );
                    return;
                }
                price = findFirstById.getPage();
                String itemName = findFirstById.getName();
                String priceValue = Integer.toString(price);
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 132), priceValue);
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 241), itemName);
                if (content == null || content.length() <= 0) {
                    String itemContent = findFirstById.getContent();
                    map.put(HexDecryptUtils.decrypt(new byte[]{}, 253), itemContent);
                }
            }
        }

        tempInfo = buildPayParams(feeNum, price, pay_type, view_control, name, num, PackageNameType, time);
        HashMap<String, String> report_data = new HashMap<>();

        String adInfoId = DeviceInfoHelper.getAdInfoId();
        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 172), adInfoId);
        String android_id = DeviceInfoHelper.getAppIdentity();
        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 26), android_id);

        report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 84), view_control);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), name);
        String priceStr = "" + price;
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), priceStr);
        String numStr = "" + num;
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 168), numStr);

        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 109), time);
        String feeTypeStr = "" + pay_type;
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), feeTypeStr);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), PackageNameType);
        report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), source);

        if (extraParams != null && extraParams.length() > 0) {
            try {
                report_data.putAll(CacheTrace.parseStringMap(extraParams));
                tempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 244), extraParams);
            } catch (Exception e) {
                String str16 = HexDecryptUtils.decrypt(new byte[]{}, 26) + e.toString();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 14), str16);
            }
        }

        String timeStr = String.valueOf(System.currentTimeMillis());
        tempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 85), timeStr);
        AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 158), report_data);
        setTradeIdListener(new AdInfo.PayFailListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onTradeId(AdConfig adConfig) {
                String tradeId = adConfig.getTradeId();
                if (tradeId != null && tradeId.length() > 1 && DefaultService.getTempInfo(DefaultService.this) != null && !DefaultService.getTempInfo(DefaultService.this).isEmpty()) {
                    DefaultService.getTempInfo(DefaultService.this).put(Base64DecryptUtils.decrypt(new byte[]{}, 249), tradeId);
                    DefaultService.this.putPayMap(tradeId, DefaultService.getTempInfo(DefaultService.this));
                }
            }
        });
        orderPay(new HashMap(map));
    }

    public void orderPay(Map<String, Object> map) {
        if (map != null) {
            if (!map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), Integer.valueOf(getDefaultPayType()));
            }
            ModuleService.startPayJson(new JSONObject(map).toString());
        }
    }

    /**
     * Stores a copy of the pay parameters under the trade id and persists all entries.
     */
    public void putPayMap(String key, HashMap<String, String> map) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 140));
        if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 173));
            payMaps = CacheTrace.getMapOfMaps(Base64DecryptUtils.decrypt(new byte[]{}, 216));
            if (payMaps == null) {
                Logger2.log(
                        HexDecryptUtils.decrypt(new byte[]{-99, -4, -123, -88, -59, -92, -54, -85, -52, -87, -37}, 237),
                        Base64DecryptUtils.decrypt(new byte[]{}, 57)
                );

                payMaps = new HashMap<>();
            } else {
                Logger2.log(
                        HexDecryptUtils.decrypt(new byte[]{30, 127, 6, 43, 70, 39, 73, 40, 79, 42, 88}, 110),
                        Base64DecryptUtils.decrypt(new byte[]{}, 219)
                );
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 156));
        HashMap<String, String> tmpMap = (HashMap<String, String>) map.clone();
        payMaps.put(key, tmpMap);
        HashMap<String, JSONObject> jsonMap = new HashMap<>();
        for (String str3 : payMaps.keySet()) {
            jsonMap.put(str3, new JSONObject(payMaps.get(str3)));
        }
        if (!jsonMap.isEmpty()) {
            CacheTrace.putMap(HexDecryptUtils.decrypt(new byte[]{}, 114), jsonMap);
        }
    }

    public void setCCertificationListener(AdInfo.CertificationListener certificationListener) {
        AdInfo.getInstance().setCCertificationListener(certificationListener);
    }

    public void setGameExitCallback(Runnable runnable) {
        AdInfo.getInstance().setGameExitCallback(runnable);
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        AdInfo.getInstance().setOpenExitGameCallback(runnable);
    }

    public void setPayResultCallback(AdInfo.PayAgentListener payAgentListener) {
        ModuleService.setPayResultCallback(payAgentListener);
    }

    public void setTradeIdListener(AdInfo.PayFailListener payFailListener) {
        ModuleService.setTradeIdListener(payFailListener);
    }

    public void setUnshippedCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    public void setvivoPrivilegeGame(final Runnable runnable) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdInfo.getInstance().setvivoPrivilegeGame(runnable);
            }
        });
    }

    public void showApproveCommonDialog() {
        ApproveDialog approveDialog = AbstractSdk.approveDialog;
        if (approveDialog != null) {
            approveDialog.show();
        }
    }

    /**
     * Offers the available alternative pay channels (11 and 10) after a failed payment;
     * with a single channel the payment is started directly.
     */
    public void showPayFailDialog(Context context, final AdConfig adConfig) {
        final AdController popup = new AdController(context);

        BasePayChannel payItem1 = AdInfo.getInstance().findPayItem(11);
        BasePayChannel payItem2 = AdInfo.getInstance().findPayItem(10);

        String extra = adConfig.getExtra();
        final HashMap<String, String> payParam = AdConfig.toMap(adConfig);

        popup.setCloseListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                HashMap<String, String> payTmpParams = getOrderTempInfo();
                if (payTmpParams != null && !payTmpParams.isEmpty()) {
                    HashMap<String, String> report_data = new HashMap<>();

                    String time = DeviceInfoHelper.getAdInfoId();
                    report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 83), time);
                    String android_id = DeviceInfoHelper.getAppIdentity();
                    report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), android_id);

                    String product_name = payTmpParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 63));
                    report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 179), product_name);

                    String product_describe = payTmpParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 2));
                    report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 5), product_describe);

                    String product_price = payTmpParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                    report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 81), product_price);

                    String product_num = payTmpParams.get(HexDecryptUtils.decrypt(new byte[]{}, 213));
                    report_data.put(HexDecryptUtils.decrypt(new byte[]{}, 219), product_num);

                    String time_start = payTmpParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                    report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), time_start);

                    String pay_type = payTmpParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 212));
                    report_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), pay_type);

                    String extra_pay_params = payTmpParams.get(HexDecryptUtils.decrypt(new byte[]{}, 50));
                    if (extra_pay_params != null && extra_pay_params.length() > 0) {
                        try {
                            report_data.putAll(CacheTrace.parseStringMap(extra_pay_params));
                        } catch (Exception e) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 229) + e.toString());
                        }
                    }
                    AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 211), report_data);
                }

                adConfig.setStatus(2);
                AdInfo.getInstance().handlePayFail(adConfig);
                popup.dismiss();
            }
        });

        int count = 0;
        int support_type = 0;
        if (payItem1 != null && payItem1.isInited()) {
            final AdConfig payConfig = new AdConfig(payParam);
            payConfig.setType(2);
            payConfig.setPayType(11);
            popup.setConfirmListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popup.dismiss();
                    Map<String, Object> tmpMap = new HashMap<>();
                    Integer val = payConfig.getPosition();
                    tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 54), val);
                    val = payConfig.getFlag();
                    tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), val);
                    tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), extra);
                    val = payConfig.getPayType();
                    tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), val);
                    String link = payConfig.getLink();
                    tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 198), link);
                    orderPay(tmpMap);
                }
            });
            count = 0 + 1;
            support_type = 11;
        }

        if (payItem2 != null && payItem2.isInited()) {
            final AdConfig payConfig2 = new AdConfig(payParam);
            payConfig2.setType(2);
            payConfig2.setPayType(10);
            popup.setCancelListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popup.dismiss();
                    Map<String, Object> tmpMap = new HashMap<>();
                    Integer val = payConfig2.getPosition();
                    tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 17), val);
                    val = payConfig2.getFlag();
                    tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 31), val);
                    tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 242), extra);
                    val = payConfig2.getPayType();
                    tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), val);
                    String link = payConfig2.getLink();
                    tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), link);
                    orderPay(tmpMap);
                }
            });
            count++;
            support_type = 10;
        }

        if (count > 1) {
            popup.show();
        } else if (count == 1) {
            ModuleService.startPay(adConfig.getPosition(), adConfig.getFlag(), support_type, adConfig.getLink(), adConfig.getName());
        }
    }

    public interface ResultCallback {
        void onResult(int i, String str);
    }
}
