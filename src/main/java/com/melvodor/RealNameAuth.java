package com.melvodor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.login.LoginActivity;
import com.device.info.DeviceInfoHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.message.thread.TaskRunnable;
import app.core.util.message.thread.ThreadPoolManager;
import app.core.util.message.AdEventTracker;
import app.core.support.ui.util.MainHandler;
import app.core.support.ui.util.Logger2;
import app.core.sdk.util.common.AdController;
import app.core.support.ui.util.KeyValueStore;
import app.core.sdk.config.account.AccountApi;
import app.ads.core.support.ui.AbstractSdk;
import app.ads.core.support.ui.dialog.ApproveDialog;
import app.dialog.message.ProgressHelper;
import app.dialog.message.NetworkClient;
import app.helper.AppHelper;
import app.config.remote2.AppConfigProvider;
import app.cdkey.ui.AppConfig;
import app.logger.core.sink.http.HttpClient;
import app.logger.core.sink.http.HttpResponse;

public class RealNameAuth {
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 135);
    public static boolean inited;

    public RealNameAuth() {
    }

    private boolean alreadyDeviceRealName() {
        String d = KeyValueStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 69), "");
        if(d.isEmpty()) {
            return false;
        }
        if(d.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
            return false;
        }
        if(d.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
            return true;
        }
        return false;
    }

    private String getDeviceQueryParams() {
        JSONObject deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 169),
                    DeviceInfoHelper.getSdkInstance());
            deviceInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                    DeviceInfoHelper.getAdInfoId());
            deviceInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 182),
                    DeviceInfoHelper.getDeviceId());
            deviceInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 18),
                    DeviceInfoHelper.getStoredCarrierId());
            deviceInfoJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    DeviceInfoHelper.getDeviceUuid());
            deviceInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 33), DeviceInfoHelper.getStoredUid());
            deviceInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 121), DeviceInfoHelper.getCachedImei());
            deviceInfoJson.put(HexDecryptUtils.decrypt(new byte[]{}, 208), "");
        } catch(JSONException e) {
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 39),
                Base64DecryptUtils.decrypt(new byte[]{}, 180) + deviceInfoJson.toString());
        return AdController.buildQuery(deviceInfoJson.toString());
    }

    private void processBody(String requestBody) {
        if(requestBody == null || requestBody.isEmpty() == true) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 132));
            return;
        }
        try {
            JSONObject json = new JSONObject(requestBody);
            String code = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 117));
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 180),
                    Base64DecryptUtils.decrypt(new byte[]{}, 70) + json);
            // Only a response with the expected code is stored
            if(code == null || code.isEmpty() == true
                    || code.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113)) == false) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 96),
                        Base64DecryptUtils.decrypt(new byte[]{}, 56) + code);
                return;
            }
            String name = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 1));
            if(name != null && name.isEmpty() == false) {
                KeyValueStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 209), name);
            }
            int day = json.getInt(HexDecryptUtils.decrypt(new byte[]{}, 4));
            KeyValueStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 183), day);
            KeyValueStore.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 132), true);
        } catch(JSONException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73),
                    Base64DecryptUtils.decrypt(new byte[]{}, 188) + e.toString());
        }
    }

    private void queryDeviceRealNameInfo() {
        final String uuid_realNameInfo = KeyValueStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 64), "");
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                Base64DecryptUtils.decrypt(new byte[]{}, 6) + uuid_realNameInfo);
        // Skip the query when a stored value already exists
        if(uuid_realNameInfo != null && uuid_realNameInfo.isEmpty() == false) {
            return;
        }
        this.request("");
    }

    // the player's name and ID number to the real-name server; its answer reaches the game as code 24
    public void certify(String name, String idCard) {
        this.request(new JSONArray().put(name).put(idCard).toString());
    }

    private void request(final String content) {
        final String params = AppConfig.getInstance().realNameServer(DeviceInfoHelper.decryptWithKeys(
                HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 207))) +
                this.getDeviceQueryParams();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 170),
                Base64DecryptUtils.decrypt(new byte[]{}, 202) + params);
        ThreadPoolManager.getInstance().runOnCachedPool(new TaskRunnable() {
            @Override
            public void doWork() {
                HttpClient httpClient = new HttpClient();
                HttpResponse response = httpClient.postForm(params, content);
                if(response != null && response.getStatusCode() == 200) {
                    String body = new String(response.getData());
                    RealNameAuth.this.processBody(body);
                    AppConfig.getInstance().authAnswer(body);
                    RealNameAuth.this.tryShowAuthDialog();
                } else {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 88),
                            Base64DecryptUtils.decrypt(new byte[]{}, 140));
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHelper.getInstance().dismiss();
                        }
                    });
                }
            }
        });
    }

    private void tryShowAuthDialog() {
        AdEventTracker.getInstance().post(new Runnable() {
            @Override
            public void run() {
                boolean isSDKSuccess = true;
                final boolean isSDKOn = AppHelper.verify();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 113),
                        Base64DecryptUtils.decrypt(new byte[]{}, 13) +
                                alreadyDeviceRealName() + HexDecryptUtils.decrypt(new byte[]{}, 201) + isSDKOn);
                if(isSDKOn == isSDKSuccess) {
                    if(alreadyDeviceRealName() == true) {
                        final int day = KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 123),
                                0);
                        // The dialog is shown only from a stored value of 18 upwards
                        if(day >= 18) {
                            final ApproveDialog approve = AbstractSdk.approveDialog;
                            if(approve != null) {
                                approve.show();
                            }
                        }
                    }
                }
            }
        });
    }

    public void init(final Context context) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                Base64DecryptUtils.decrypt(new byte[]{}, 163) +
                        RealNameAuth.inited);
        if(RealNameAuth.inited == true) {
            return;
        }
        RealNameAuth.inited = true;
        final boolean requiredRealName = AppConfigProvider.getInstance().isRealNameOn();
        boolean isAuthRequired = AppConfigProvider.getInstance().isAuthRequired();
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 226),
                Base64DecryptUtils.decrypt(new byte[]{}, 40) +
                        isAuthRequired + Base64DecryptUtils.decrypt(new byte[]{}, 241) +
                        requiredRealName);
        if(requiredRealName == true) {
            try {
                Intent intent = new Intent();
                intent.setClassName(context, LoginActivity.class.getName());
                if(context instanceof Activity) {
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    // FLAG_ACTIVITY_NEW_TASK, needed outside an activity
                    intent.setFlags(0x10000000);
                    context.startActivity(intent);
                }
            } catch(Throwable th) {
                th.printStackTrace();
            }
        } else {
            final boolean networkAvailable = NetworkClient.isAvailable();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 159),
                    HexDecryptUtils.decrypt(new byte[]{}, 11) +
                            networkAvailable);
            if(networkAvailable == false) {
                return;
            }
            if(isAuthRequired == true) {
                AccountApi.getInstance().setOnResultListener(new AccountApi.ResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 209),
                                HexDecryptUtils.decrypt(new byte[]{}, 146));
                        queryDeviceRealNameInfo();
                    }
                });
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // an answer within the second needs no spinner (AppConfig.authAnswer dismisses a later one)
                        if(AppConfig.getInstance().authState != 0) {
                            return;
                        }
                        try {
                            ProgressHelper.getInstance().show(context);
                        } catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000L);
            }
        }
    }
}
