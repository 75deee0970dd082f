package com.cyletix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;
import com.pay.base.BasePayChannel;
import com.talbeto.analytics.AnalyticsDispatcher;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.zalrefen.TokenProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.core.api.AdEventTracker;
import app.cache.api.Callback2;
import app.cache.api.ForegroundMonitor;
import app.cache.api.ParamSigner;
import app.ads.service.AdConfig;
import app.ads.pay.service.AdInfo;
import app.cache.api.util.CacheItem;
import app.cache.api.util.Registry;
import app.ad.reward.cache.AdManager;
import app.config.remote2.AppConfigProvider;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.MainHandler;
import app.helper.AppHelper;
import common.ui.view.image.PromoDrawable;

public class SdkPayChannel extends BasePayChannel {
    public static final String serverUrl = Base64DecryptUtils.decrypt(new byte[]{}, 59);
    public static String appId = Base64DecryptUtils.decrypt(new byte[]{}, 65);
    public static final int payAttributeCode = 3;
    public static final int payTypeCode = 106;
    public static final String configKey = HexDecryptUtils.decrypt(new byte[]{}, 242);

    public interface PayCallback {
        void onSuccess(String sessionId);
        void onFailure(int code, String message);
    }

    public ScheduledExecutorService scheduler;
    public ScheduledExecutorService taskScheduler;
    public AdEventTracker statusChecker;
    public String cpAppId = null;
    public String appSecret = null;
    public boolean bannerEnabled;
    public ForegroundMonitor countdownTask;
    public boolean loggingIn = false;
    public boolean exitPending;
    public boolean loggedIn = false;
    public FrameLayout adContainer;
    public String uid = null;
    public String sessionId = null;

    public SdkPayChannel()
    {
        this.bannerEnabled = true;
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.taskScheduler = Executors.newScheduledThreadPool(1);
        this.statusChecker = new AdEventTracker();
    }

    public final void setupStatusCallback() {
        this.statusChecker.setCallback(new Callback2() {
            @Override
            public void onFinish() {
                boolean enabled = AppHelper.checkEnvironment();
                app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 106) + enabled);
                if (enabled) {
                    setBannerEnabled(SdkPayChannel.this, true);
                    Activity activity = AppContextHolder.getInstance().getActivity();
                    invokeVerifyActivity(SdkPayChannel.this, activity);
                } else {
                    setBannerEnabled(SdkPayChannel.this, false);
                    invokeHideBanner(SdkPayChannel.this);
                }
            }
        });
    }

    public AppContextHolder.ResultCallback initCallback = new AppContextHolder.ResultCallback() {
        @Override
        public void onResult(int resultCode) {
            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 82));
            statusChecker.setStopped(true);
        }
    };

    @Override
    public boolean init(Context context) {
        if (isInited()) {
            return true;
        } else {
            cpAppId = AdInfo.getInstance().getValue(Base64DecryptUtils.decrypt(new byte[]{}, 16));
            appSecret = AdInfo.getInstance().getValue(HexDecryptUtils.decrypt(new byte[]{}, 233));
            if (cpAppId != null && cpAppId.length() > 0) {
                cpAppId = cpAppId.replace(Base64DecryptUtils.decrypt(new byte[]{}, 35), "");
            }

            if (appSecret != null && appSecret.length() > 0) {
                appSecret = appSecret.replace(HexDecryptUtils.decrypt(new byte[]{}, 182), "");
            }

            MiCommplatform.getInstance().onUserAgreed(AppContextHolder.getInstance().getActivity());
            AdInfo.getInstance().setOpenExitGameCallback(exitCallback);
            AppContextHolder.getInstance().setResultCallback(initCallback);
            setupStatusCallback();
            ScheduledFuture future = scheduler.scheduleWithFixedDelay(statusChecker, 0L, 200L, TimeUnit.MILLISECONDS);
            statusChecker.setTask(future);
            scheduleShowBanner();
            if (!initFeeInfo(context)) {
                return false;
            } else {
                onInitFinish();
                return true;
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        exitPending = false;
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (exitPending) {
            exitPending = false;
        }
    }

    @Override
    public void pay(Activity activity, AdConfig config) {
        if (!isInited()) {
            app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 15));
            config.setStatus(-2);
            onPayFinish(config);
        } else {
            if (loggedIn) {
                app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 222));
                startPay(activity, config, true);
            } else {
                app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 35));
                login(activity, new SdkPayChannel.PayCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        invokeStartPay(SdkPayChannel.this, activity, config, true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        config.setStatusMessage(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                        config.setStatus(1);
                        onPayFinish(config);
                    }
                });
            }
        }

    }

    public final void launchPay(final Activity activity, final AdConfig config, MiBuyInfo buyInfo, boolean canRetryLogin) {
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new PayProcessListener(this, config, canRetryLogin, activity, buyInfo));
    }

    public final void startPay(Activity activity, AdConfig config, boolean canRetryLogin) {
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 154) + config);
        String price = config.getLabel();
        if (price == null) {
            config.setStatus(-3);
            onPayFinish(config);
        } else {
            String cpInfo = DeviceInfoHelper.getAppIdentity() + Base64DecryptUtils.decrypt(new byte[]{}, 61) + DeviceInfoHelper.getDeviceUuid() + Base64DecryptUtils.decrypt(new byte[]{}, 49) + config.getLink();
            MiBuyInfo buyInfo = new MiBuyInfo();
            buyInfo.setCpOrderId(config.getTag());
            buyInfo.setProductCode(price);
            buyInfo.setCount(1);
            buyInfo.setCpUserInfo(cpInfo);
            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 223) + config.getTag());
            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 139) + cpInfo);
            launchPay(activity, config, buyInfo, true);
        }
    }

    @Override
    public String getFeeInfoFileName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 222);
    }

    @Override
    public int getPayType() {
        return payTypeCode;
    }

    @Override
    public int getPayAttribute() {
        return payAttributeCode;
    }

    public final void login(Activity activity, final SdkPayChannel.PayCallback callback) {
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 57));
        startCountdown();
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 69));
        AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getAppContext(), HexDecryptUtils.decrypt(new byte[]{}, 201));
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo data) {
                app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 204) + code);
                if (code != -18006) {
                    switch (code) {
                        case 0:
                            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 250));
                            if (data != null && !TextUtils.isEmpty(data.getUid())) {
                                CacheItem cacheItem = new CacheItem();
                                cacheItem.setTitle(data.getUid());
                                cacheItem.setUrl(data.getNikename());
                                cacheItem.setDesc(data.getSessionId());
                                app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 127) + cacheItem.toString());
                                Registry.getInstance().attach(cacheItem);
                            }

                            invokeHideBanner(SdkPayChannel.this);
                            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 207));
                            AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getAppContext(), HexDecryptUtils.decrypt(new byte[]{}, 144));
                            uid = data.getUid();
                            sessionId = data.getSessionId();
                            loggedIn = true;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess("");
                                    }

                                }
                            });
                            invokeSyncOrderStatus(SdkPayChannel.this);
                            break;
                        default:
                            if (callback != null && !loggingIn) {
                                loggingIn = true;
                                MainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loggingIn = false;
                                        callback.onFailure(code, HexDecryptUtils.decrypt(new byte[]{}, 7) + code);
                                    }
                                }, 1000L);
                            }
                    }
                }

            }
        });
    }

    public final void startCountdown() {
        if (countdownTask == null) {
            countdownTask = new ForegroundMonitor();
        }

        ScheduledFuture future = taskScheduler.scheduleWithFixedDelay(countdownTask, 8L, 1L, TimeUnit.SECONDS);
        countdownTask.setFuture(future);
    }

    public final void stopCountdown() {
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 176));
        if (taskScheduler != null && !taskScheduler.isShutdown()) {
            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 54));
            if (countdownTask != null) {
                countdownTask.stop(true);
            }

            taskScheduler.shutdownNow();
        }

    }

    public final boolean isChannelValid() {
        String channel = TokenProvider.getJsonValue(HexDecryptUtils.decrypt(new byte[]{}, 17));
        app.core.support.ui.util.Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 247) + channel);
        return TextUtils.isEmpty(channel) || channel.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247));
    }

    public final void scheduleShowBanner() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invokeShowBanner(SdkPayChannel.this);
            }
        }, 2000L);
    }

    public final void verifyActivity(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            String mainActivityName = AppConfigProvider.getInstance().getActivityClassName();
            String activityName = activity.getClass().getName();
            String resolvedName = resolveActivityName(activity, activity.getPackageName());
            app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 86) + mainActivityName + Base64DecryptUtils.decrypt(new byte[]{}, 68) + activityName + Base64DecryptUtils.decrypt(new byte[]{}, 252) + resolvedName);
            if (!mainActivityName.equals(activityName) && !resolvedName.equals(activityName)) {
                app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 20));
                bannerEnabled = false;
                hideBanner();
            } else {
                login(activity, new SdkPayChannel.PayCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 146) + userId);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 202));
                        if (invokeIsChannelValid(SdkPayChannel.this)) {
                            invokeVerifyActivity(SdkPayChannel.this, activity);
                        }

                    }
                });
            }
        } else {
            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 124));
        }

    }

    public final String resolveActivityName(Context context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return null;
        } else {
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 99), null);
            intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            intent.setPackage(packageInfo.packageName);
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            Iterator<ResolveInfo> iterator = list.iterator();

            while (iterator.hasNext()) {
                ResolveInfo element = iterator.next();
                app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 128) + element);
            }

            ResolveInfo info = (ResolveInfo) list.iterator().next();
            if (info != null) {
                String pkgName = info.activityInfo.packageName;
                return info.activityInfo.name;
            } else {
                return null;
            }
        }
    }

    public final void showBanner() {
        app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 187) + bannerEnabled);
        if (bannerEnabled) {
            if (adContainer == null) {
                adContainer = AdManager.getInstance().loadContainer(HexDecryptUtils.decrypt(new byte[]{}, 101));
            }

            if (adContainer == null) {
                app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 35));
            } else {
                adContainer.removeAllViews();
                ImageView imageView = new ImageView(AppContextHolder.getInstance().getAppContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 169));
                    }
                });
                PromoDrawable promoDrawable = new PromoDrawable(AppContextHolder.getInstance().getActivity(), Base64DecryptUtils.decrypt(new byte[]{}, 185));
                imageView.setImageDrawable(promoDrawable);
                app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 12));
                adContainer.addView(imageView);
            }
        }

    }

    public final void hideBanner() {
        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 80) + bannerEnabled + Base64DecryptUtils.decrypt(new byte[]{}, 80) + adContainer);
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 56));
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }

            }
        });
    }

    public final void syncOrderStatus() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), cpAppId);
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), uid);
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 232), sessionId);
                String orgBodyStr = ParamSigner.buildSortedParams(params);
                try {
                    String mySign = ParamSigner.sign(params, appSecret);
                    String targetBodyStr = orgBodyStr + HexDecryptUtils.decrypt(new byte[]{}, 170) + mySign;
                    String serviceResult = postForm(serverUrl, targetBodyStr);
                    app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 80) + serviceResult);
                    if (TextUtils.isEmpty(serviceResult)) {
                        return;
                    }

                    JSONObject json = new JSONObject(serviceResult);
                    String orderStatus = HexDecryptUtils.decrypt(new byte[]{}, 34);
                    String recordCode = Base64DecryptUtils.decrypt(new byte[]{}, 245);
                    int returnCode = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 46), -1);
                    int amount = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 122));
                    app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 92) + amount);
                    int statusCode;
                    if (200 == returnCode) {
                        statusCode = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 220), -1);
                        switch(statusCode) {
                            case 407:
                                orderStatus = HexDecryptUtils.decrypt(new byte[]{}, 103);
                                recordCode = HexDecryptUtils.decrypt(new byte[]{}, 241);
                                break;
                            case 408:
                                orderStatus = HexDecryptUtils.decrypt(new byte[]{}, 160);
                                recordCode = Base64DecryptUtils.decrypt(new byte[]{}, 174);
                                break;
                            case 409:
                                orderStatus = Base64DecryptUtils.decrypt(new byte[]{}, 149);
                                recordCode = HexDecryptUtils.decrypt(new byte[]{}, 196);
                        }
                    }

                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), orderStatus);
                    params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), recordCode);
                    params2.put(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 176));
                    if (amount > 0) {
                        params2.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), String.valueOf(amount));
                    }

                    app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 190));
                    AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getAppContext(), Base64DecryptUtils.decrypt(new byte[]{}, 44), params2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        })).start();
    }

    public final void reportOrder(String cpOrderId, String failReason, boolean success) {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId(cpOrderId);
        order.setDelivery(success);
        order.setErrMsg(failReason);
        MiCommplatform.getInstance().miReportOrder(order);
    }

    public void restartProcess() {
        AdInfo.getInstance().runOnExit(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        AdInfo.getInstance().release();
    }

    public final String postForm(String targetUrl, String params) {
        StringBuilder response = new StringBuilder();
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(targetUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 102));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 142));
            httpURLConnection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 180));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 109));
            //是否使用缓存
            httpURLConnection.setUseCaches(false);
            //通过conn取得输出流
            httpURLConnection.setDoOutput(true);
            //通过conn取得输入流
            httpURLConnection.setDoInput(true);

            //超时的时间--毫秒计算
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);

            //先连接
            httpURLConnection.connect();
            //取得该连接的输出流
            DataOutputStream outStream = new DataOutputStream(httpURLConnection.getOutputStream());
            //写入请求的字符串
            outStream.writeBytes(params);
            outStream.flush();
            outStream.close();

            //判断请求是否成功
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader stream = new InputStreamReader(httpURLConnection.getInputStream(), Base64DecryptUtils.decrypt(new byte[]{}, 39));
                BufferedReader buffer2 = new BufferedReader(stream);

                String line;
                while ((line = buffer2.readLine()) != null) {
                    response.append(line);
                    response.append(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                }
            } else {
                response = new StringBuilder();
            }

            return response.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return response.toString();
    }

    public Runnable exitCallback = new Runnable() {
        @Override
        public void run() {
            app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 8) + exitPending);
            if (exitPending) {
                return;
            }
            if (loggedIn) {
                exitPending = true;
                MiCommplatform.getInstance().miAppExit(AppContextHolder.getInstance().getActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        app.core.support.ui.util.Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 112) + code + HexDecryptUtils.decrypt(new byte[]{}, 185) + loggedIn);
                        exitPending = false;
                        if (code == 10001) {
                            app.core.support.ui.util.Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 229));
                            invokeStopCountdown(SdkPayChannel.this);
                            AppHelper.exitApp(AppContextHolder.getInstance().getActivity());
                        } else if (code == -18006) {
                            restartProcess();
                        }

                    }
                });
            } else {
                restartProcess();
            }
        }
    };

    public static void invokeHideBanner(SdkPayChannel channel) {
        channel.hideBanner();
    }

    public static boolean setLoggingIn(SdkPayChannel channel, boolean b) {
        return channel.loggingIn = b;
    }

    public static void invokeStopCountdown(SdkPayChannel channel) {
        channel.stopCountdown();
    }

    public static void invokeVerifyActivity(SdkPayChannel channel, Activity a) {
        channel.verifyActivity(a);
    }

    public static void invokeLogin(SdkPayChannel channel, Activity a, SdkPayChannel.PayCallback cb) {
        channel.login(a, cb);
    }

    public static boolean isLoggingIn(SdkPayChannel channel) {
        return channel.loggingIn;
    }

    public static void invokeReportOrder(SdkPayChannel channel, String str1, String str2, boolean b) {
        channel.reportOrder(str1,str2,b);
    }

    public static boolean setLoggedIn(SdkPayChannel channel, boolean b) {
        return channel.loggedIn = b;
    }

    public static void invokeShowBanner(SdkPayChannel channel)
    {
        channel.showBanner();
    }
    public static void invokeLaunchPay(SdkPayChannel channel, Activity a, AdConfig cfg , MiBuyInfo info, boolean b)
    {
        channel.launchPay(a,cfg,info,b);
    }
    public static String getCpAppId(SdkPayChannel channel)
    {
        return channel.cpAppId;
    }
    public static String invokePostForm(SdkPayChannel channel, String str1, String str2)
    {
        return channel.postForm(str1,str2);
    }
    public static String getAppId()
    {
        return appId;
    }
    public static String getAppSecret(SdkPayChannel channel)
    {
        return channel.appSecret;
    }

    public static String getUid(SdkPayChannel channel)
    {
        return channel.uid;
    }
    public static String getSessionId(SdkPayChannel channel)
    {
        return channel.sessionId;
    }
    public static AdEventTracker getStatusChecker(SdkPayChannel channel)
    {
        return channel.statusChecker;
    }
    public static boolean setBannerEnabled(SdkPayChannel channel, boolean isBannerEnabled)
    {
        return channel.bannerEnabled = isBannerEnabled;
    }
    public static boolean setExitPending(SdkPayChannel channel, boolean exitPending) {
        return channel.exitPending = exitPending;
    }

    public static FrameLayout getAdContainer(SdkPayChannel channel) {
        return channel.adContainer;
    }
    public static String setSessionId(SdkPayChannel channel, String v) {
        return channel.sessionId = v;
    }
    public static String setUid(SdkPayChannel channel, String v) {
        return channel.uid = v;
    }
    public static boolean isLoggedIn(SdkPayChannel channel) {
        return channel.loggedIn;
    }
    public static boolean isExitPending(SdkPayChannel channel) {
        return channel.exitPending;
    }
    public static void invokeSyncOrderStatus(SdkPayChannel channel) {
        channel.syncOrderStatus();
    }
    public static void invokeStartPay(SdkPayChannel channel, Activity a, AdConfig config, boolean canRetry) {
        channel.startPay(a,config,canRetry);
    }
    public static boolean invokeIsChannelValid(SdkPayChannel channel) {
        return channel.isChannelValid();
    }
}
