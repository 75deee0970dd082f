package app.cdkey.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.login.LoginActivity;
import com.device.info.DeviceInfoHelper;
import com.melvodor.RealNameAuth;
import com.pay.base.BasePayChannel;
import com.sdk.agent.SocialAgent;
import com.xr.social.SocialManager;
import com.yx.qyzbt.mi.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.reward.cache.MimoAdDispatcher;
import app.ads.controller.CutoutUtils;
import app.ads.service.AdConfig;
import app.ads.service.XmlConfigLoader;
import app.cache.disk.file.setup.AppContextHolder;
import app.cache.model.viewer.item.ViewerLauncher;
import app.cache.work.CacheTaskManager;
import app.config.remote2.AppConfigProvider;
import app.core.overlay.activity.data.AdEvent;
import app.core.support.ui.itemregistry.version.AppVersionHelper;
import app.core.support.ui.log.LogManager;
import app.core.support.ui.util.ByteCodec;
import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.ConfigLoader;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.IpCityHelper;
import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;
import app.core.util.message.notify.NotificationHelper;
import app.core.util.message.thread.ThreadPoolManager;
import app.dialog.message.IdCardValidator;
import app.dialog.message.ProgressHelper;
import app.helper.AppHelper;
import app.logger.core.sink.http.HttpClient;
import app.logger.core.sink.http.HttpResponse;
import app.net.signed.request.RemoteConfig;
import app.net.signed.request.UpdateDialogs;
import app.ouid.provider.OuidDelegate;
import app.service.worker.ExitDialogWorker;
import app.ui.overlay.callback.ResponseListener;
import app.ui.overlay.callback.ResultStub;
import channel.reader.ChannelReader;
import device.info.Dispatcher;
import device.info.Handlers;

/**
 * The facade the game calls: each member hands on to the app's component for its job.
 */
public class AppConfig implements DefaultLifecycleObserver {
    private static final AppConfig INSTANCE = new AppConfig();

    public Activity activity;
    public ExitCallback exitCallback;
    public HashMap<String, String> deeplinkParams = new HashMap<>();

    public interface ExitCallback {
        void exit();
    }

    public interface ResultCallback {
        void onResult(boolean success, String value);
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
        MimoAdDispatcher.getInstance().init(activity);
    }

    // the game activity's life-cycle reaches the social agents
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        try {
            SocialManager.getInstance().activityOnCreate(activity);
        } catch (RuntimeException e) {
            // the agents are named in config files found through hidden names; where they are missing, loading stops here
            Logger2.logError("AppConfig", "social agents not loaded: " + e);
        }
        // what the game's server says about the agreement screen, the web pages and the newest version
        request(REMOTE_CONFIG, "getRemoteConfig");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        SocialManager.getInstance().activityonStart(activity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        SocialManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        SocialManager.getInstance().activityOnStop(activity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        SocialManager.getInstance().activityOnDestroy(activity);
    }

    public void setDeeplinkParams(HashMap<String, String> deeplinkParams) {
        this.deeplinkParams = deeplinkParams;
    }

    public boolean isKey() {
        return key;
    }

    public boolean isExistModule(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setExitCallBack(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public void TJCustomEvent(String event, String msg) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), event, msg);
    }

    public void TJCustomEvent(String event, HashMap<String, String> params) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), event, params);
    }

    public void TJCustomEvent(String event) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), event);
    }

    public void TJEventValue(String event, HashMap<String, String> params, int value) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().eventValue(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), event, params, value);
    }

    public void bonus(double amount, int reason) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().bonus(amount, reason);
    }

    public void buy(String item, int amount, double price) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().buy(item, amount, price);
    }

    public void use(String item, int amount, double price) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().use(item, amount, price);
    }

    public void TJChargeResult(String result) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "TJChargeResult", result);
    }

    public void TJPay(double cash, double coin, int source) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().pay(cash, coin, source);
        app.data.model.SdkManager.getInstance().pay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String item, int amount, double price, int source) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().pay(cash, item, amount, price, source);
        app.data.model.SdkManager.getInstance().pay(cash, item, amount, price, source);
    }

    public void reportPayResult(String arg0, int arg1, int arg2, int arg3) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "TJPayCharge", new HashMap<String, String>() {{ put("orderId", String.valueOf(arg0)); put("payType", String.valueOf(arg1)); put("amount", String.valueOf(arg2)); put("result", String.valueOf(arg3)); }});
    }

    public int getDefaultPayType() {
        return pay().getDefaultPayType();
    }

    public void profileSignIn(String userId, String type) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().profileSignIn(userId, type);
    }

    public void profileSignOff() {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().profileSignOff();
    }

    public void openMarketPlus(String mPackageName, String toMarketName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackageName));
        if (!TextUtils.isEmpty(toMarketName)) {
            intent.setPackage(toMarketName);
        }
        startView(intent);
    }

    public int openDeepLink(String zfbuuid) {
        return startView(new Intent(Intent.ACTION_VIEW, Uri.parse(zfbuuid))) ? 1 : 0;
    }

    public String getAssetsFileData(String androidId) {
        return ConfigLoader.readPackedText(activity, androidId);
    }

    public void notifyNotification(final int id, final String title, long timeoutInMilliseconds, final int style, final HashMap<String, String> extras) {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationHelper.getInstance(activity).showNotification(title, String.valueOf(extras), title, id, style);
            }
        }, timeoutInMilliseconds);
    }

    public void reportUserData(String data) {
        app.core.support.ui.util.KeyValueStore.putString("report_user_data", data);
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "reportUserData", data);
    }

    public void reportUserGameInfo(String key1, String key2, int value1, String key3, String key4, String key5, int value2, int value3, String key6) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "reportUserGameInfo", new HashMap<String, String>() {{ put("key1", String.valueOf(key1)); put("key2", String.valueOf(key2)); put("value1", String.valueOf(value1)); put("key3", String.valueOf(key3)); put("key4", String.valueOf(key4)); put("key5", String.valueOf(key5)); put("value2", String.valueOf(value2)); put("value3", String.valueOf(value3)); put("key6", String.valueOf(key6)); }});
    }

    public String nativeGetConfigString() {
        return AppConfigProvider.getInstance().getConfigString();
    }

    public void useCDKey(String key) {
        final String type = key;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                CDKeyDialog dialog = new CDKeyDialog(activity, R.style.cdkey_dialog);
                dialog.setListener(new CDKeyDialog.Listener() {
                    @Override
                    public void startUseCDKey(String cdKey) {
                        request(CD_KEY, "useCDKey", type, cdKey);
                    }
                });
                dialog.show();
            }
        });
    }

    public boolean CDKeyIsSupport() {
        return redeemEnable();
    }

    public void openAutoPos(String value) {
        MimoAdDispatcher.getInstance().openAd(value);
    }

    public void closeAutoPos(String value) {
        MimoAdDispatcher.getInstance().closeAd(value);
    }

    public void getReportUserData() {
        String data = app.core.support.ui.util.KeyValueStore.getString("report_user_data", "");
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResultWrapper(23, data.isEmpty() ? "0" : "1", 0, data));
    }

    public void share(HashMap<String, String> params) {
        SocialManager.getInstance().share(params);
    }

    public void reportIntegral(String json) {
        request(INTEGRAL, "reportIntegral", json);
    }

    public void openIntegralActivity() {
        request(INTEGRAL, "openIntegralActivity");
    }

    public void openNewIntegralActivity(String uid) {
        request(INTEGRAL, "openNewIntegralActivity", uid);
    }

    public void openNewIntegralActivityV3(String uid) {
        request(INTEGRAL, "openNewIntegralActivityV3", uid);
    }

    public void getIntegralData() {
        request(INTEGRAL, "getIntegralData");
    }

    public void sumbitRankData(String key, int testCode, int userCode, int extId, int teamId) {
        request(NO_ANSWER, "sumbitRankData", key, testCode, userCode, extId, teamId);
    }

    public void onPageStart(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().onPageStart(key);
    }

    public void onPageEnd(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().onPageEnd(key);
    }

    public void reportAbTestAction(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "reportAbTestAction", key);
    }

    public String getConfigValue(String key) {
        return AppConfigProvider.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return AppConfigProvider.getInstance().getConfigValue(key);
    }

    public String getAutoNodeInfo() {
        return KeyValueStore.getString(KEY_NODE_INFO, "");
    }

    public boolean getAuditSwitch() {
        return AppHelper.verify();
    }

    public void setNodeInfo(String key) {
        KeyValueStore.putString(KEY_NODE_INFO, key);
        EventBus.getDefault().post(new ResultWrapper(18));
    }

    public void certification(String key, String value) {
        realNameAuth.init(activity);
        realNameAuth.certify(key, value);
    }

    public boolean identityCardVerification(String key) {
        // the validator answers its success form (the same hidden string) for a valid number
        return HexDecryptUtils.decrypt(new byte[]{}, 231).equals(IdCardValidator.validateIdCard18(key));
    }

    public int authState() {
        return authState;
    }

    public void openAuth() {
        startView(new Intent(activity, LoginActivity.class));
    }

    public void setAuthForceClose(boolean key) {
        authForceClose = key;
    }

    public void getDhmInfo(String key) {
        request(CD_KEY, "getDhmInfo", key);
    }

    public void setDebug(boolean key) {
        LogManager.getInstance().setForceLog(key);
    }

    public boolean grantedPermission(String key) {
        return ContextCompat.checkSelfPermission(activity, key) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String key) {
        ActivityCompat.requestPermissions(activity, new String[]{key}, 1);
    }

    public void d(String key, String key2) {
        Logger2.d(key, key2);
    }

    public String getSignature() {
        try {
            android.content.pm.Signature[] signatures = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return ByteCodec.encode(java.security.MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    public void openActivityWeb(String url, String name) {
        ViewerLauncher.getInstance().launchWebPage(activity, url, name, "");
    }

    public String getAdPositionParam(String filePath, String levelName) {
        return "";
    }

    public void startLevel(String levelName) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().startLevel(levelName);
    }

    public void finishLevel(String levelName, String desc) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().finishLevel(levelName, desc);
    }

    public void failLevel(String levelName, String desc) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().failLevel(levelName, desc);
    }

    public int getQuestionResState() {
        return questionResState;
    }

    public void bonus(String currencyAmount, int currencyType, double virtualCurrencyAmount, int reason) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().bonus(currencyAmount, currencyType, virtualCurrencyAmount, reason);
    }

    public void gameSystemLogin(int arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, String arg9, String arg10, String arg11, String arg12) {
        request(GAME_PARAM, "gameSystemLogin", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }

    public void getQuestionWinConfig() {
        request(QUESTION, "getQuestionWinConfig");
    }

    public void xyxAdClickExposure(boolean isClick, String adConfig) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "xyxAdClickExposure", new HashMap<String, String>() {{ put("isClick", String.valueOf(isClick)); put("adConfig", String.valueOf(adConfig)); }});
    }

    public void applicationExit() {
        if (exitCallback != null) {
            exitCallback.exit();
        }
        activity.finish();
    }

    public void openInnerUrl(String name) {
        ViewerLauncher.getInstance().launchWebPage(activity, name, "", "");
    }

    public void openUrl(String url) {
        ViewerLauncher.getInstance().launchWebPage(activity, url, "", "");
    }

    public String getUpdateInfo() {
        return RemoteConfig.sharedInstance().getNotice();
    }

    public void hideUpdateWin() {
        hideUpdateWin = true;
    }

    public String getCLsn() {
        return DeviceInfo.getMetaDataString(activity, META_CLSN);
    }

    public String getPrjid() {
        return DeviceInfo.getMetaDataString(activity, META_PRJID);
    }

    public String getSubChannel() {
        return DeviceInfo.getMetaDataString(activity, META_SUB_CHANNEL);
    }

    public String getPkgName() {
        return (String) Dispatcher.dispatch(Handlers.PACKAGE_NAME, 0, 0L, "", null);
    }

    // the user the game-centre channel signed in
    public String getBuyUserId() {
        BasePayChannel channel = app.ads.pay.service.AdInfo.getInstance().findPayItem(com.cyletix.SdkPayChannel.payTypeCode);
        String uid = channel instanceof com.cyletix.SdkPayChannel ? ((com.cyletix.SdkPayChannel) channel).uid : null;
        return uid != null ? uid : "";
    }

    public String getImei() {
        return com.xiaomi.onetrack.util.DeviceUtil.getPrimaryImei(activity);
    }

    public String getAndroidId() {
        return DeviceInfoHelper.getAppIdentity();
    }

    public String getUuid() {
        return DeviceInfoHelper.getDeviceUuid();
    }

    public String getAppid() {
        return DeviceInfo.getMetaDataString(activity, META_APPID);
    }

    public String getAppKey() {
        return DeviceInfo.getMetaDataString(activity, META_APPKEY);
    }

    public String getAppName() {
        return String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
    }

    public String getHostUrl(String key, String value) {
        return AppConfigProvider.getInstance().getConfigValue(key, value);
    }

    public String getNativeData(String key) {
        return com.sytalix.AppBridge.getData(key);
    }

    public int getBannerHeight(String key) {
        return MimoAdDispatcher.getInstance().getBannerHeight();
    }

    public int getMusicVolume() {
        return DeviceInfoHelper.getMusicStreamVolume();
    }

    public String getTasksActvitys() {
        return AppConfigProvider.getInstance().getConfigValue(KEY_TASKS_ACTIVITYS);
    }

    public long getElapsedRealtime() {
        return DeviceInfoHelper.getElapsedRealtime();
    }

    public String getRedPacketSwitch() {
        return AppConfigProvider.getInstance().getConfigValue(KEY_RED_PACKET_SWITCH);
    }

    public int getChargeStatus() {
        return isPayReady() ? 1 : 0;
    }

    public String getLaunchOption() {
        return new JSONObject(deeplinkParams).toString();
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(time);
        }
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MILLIS);
    }

    public void updateOrderState(String orderId) {
        pay().updateOrderState(orderId, 1);
    }

    public void updateOrderStateV3(String orderId) {
        pay().updateOrderState(orderId, 1);
    }

    public void replenishmentPayOrder() {
        pay().getUnshippedOrderListInThread();
    }

    public void getProdouctDataV3() {
    }

    public void getOrderDataV3(String orderId) {
        pay().checkOrderId(orderId);
    }

    public void getLostOrderDataV3() {
        pay().getUnshippedOrderListInThread();
    }

    public void netCashGetPiggly() {
        request(CASH_NET, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        request(CASH_NET, "netCashGetPigglyInfo");
    }

    public void pullLaunchAppList(String packName) {
        request(NO_ANSWER, "pullLaunchAppList", packName);
    }

    public void setLogFlag(boolean isLog) {
        LogManager.getInstance().setForceLog(isLog);
    }

    public boolean isMoreGameBtn() {
        return AppConfigProvider.getInstance().getIntValue(KEY_MORE_GAME_BTN, 0) == 1;
    }

    public void openFeedback() {
        RemoteConfig.sharedInstance().openPage(activity, 3);
    }

    public void openFeedback(String key) {
        RemoteConfig.sharedInstance().openPage(activity, 3);
    }

    public void openFeedback(String key, String value) {
        RemoteConfig.sharedInstance().openPage(activity, 3);
    }

    public void openExitGame() {
        // the pay channel's exit where it set one, else the app's own exit dialog
        if (pay().isExitGame()) {
            pay().openExitGame();
            return;
        }
        WorkManager.getInstance(activity).enqueue(new OneTimeWorkRequest.Builder(ExitDialogWorker.class).build());
    }

    public void openMoreGame() {
        request(OPEN_ANSWER, "openMoreGame");
    }

    public void openRank() {
        request(OPEN_ANSWER, "openRank");
    }

    public void openAppraise() {
        openMarket(activity.getPackageName());
    }

    public void openMarket(String url) {
        openMarketPlus(url, null);
    }

    public void openDialogWeb(final String url, String title) {
        ResponseDispatcher.getInstance().setListener(new ResponseDispatcher.ResponseListener() {
            @Override
            public void onResponse(boolean success) {
                Logger2.log("AppConfig", "openDialogWeb " + url + " -> " + success);
            }
        });
        activity.startActivity(new Intent(activity, com.selnobex.WebPageActivity.class)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 217), url));
    }

    public void openAd(String name) {
        MimoAdDispatcher.getInstance().openAd(name);
    }

    public void openAd(String name, int width, int height, int x, int y) {
        MimoAdDispatcher.getInstance().openAd(name, width, height, x, y);
    }

    public void closeAd(String androidId) {
        MimoAdDispatcher.getInstance().closeAd(androidId);
    }

    public void netCashEnterWallet() {
        request(CASH_NET, "netCashEnterWallet");
    }

    public void getMailConfig(String code) {
        request(GAME_PARAM, "getMailConfig", code);
    }

    public boolean isAdBeOpenInLevel(String keyId, int level) {
        return MimoAdDispatcher.getInstance().isAdTypeExist(keyId);
    }

    public boolean isAdTypeExist(String parentKey) {
        return MimoAdDispatcher.getInstance().isAdTypeExist(parentKey);
    }

    public boolean isBillingPointExist(String parentKey) {
        XmlConfigLoader feeInfo = pay().getDefaultFeeInfo();
        try {
            return feeInfo != null && feeInfo.findFirstById(Integer.parseInt(parentKey)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void netCashAwardCoins(int coin) {
        request(CASH_NET, "netCashAwardCoins", coin);
    }

    public void netCashGetCoins() {
        request(CASH_NET, "netCashGetCoins");
    }

    public void netCashLogin() {
        request(CASH_NET, "netCashLogin");
    }

    public void getBlackConfig(String code) {
        request(GAME_PARAM, "getBlackConfig", code);
    }

    public void openMiniProgram(String appId, String mp) {
        SocialAgent agent = SocialManager.getInstance().getDefaultAgent();
        if (agent != null) {
            SocialManager.getInstance().launchMiniProgram(agent.getType(), appId, mp);
        }
    }

    public void OpenWebGLGame(String url) {
        ViewerLauncher.getInstance().launchWebPage(activity, url, "", "");
    }

    public void setALiYunUpData(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().realTimeUpload("setALiYunUpData", new HashMap<String, Object>() {{ put("data", key); }});
    }

    public void setGameSystemUrl(String levelName, String password) {
        gameServerUrl = levelName;
    }

    public void kafkaReport(int id, String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().realTimeUpload("kafkaReport", new HashMap<String, Object>() {{ put("id", id); put("data", key); }});
    }

    public int getNetState() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public String getDnid() {
        return DeviceInfoHelper.getDeviceId();
    }

    public void getHbGroupMsg(int type, String postData) {
        request(HB_GROUP, "getHbGroupMsg", type, postData);
    }

    public void gameSystemLogin(int arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, HashMap<String, String> arg9, String arg10, String arg11, String arg12) {
        request(GAME_PARAM, "gameSystemLogin", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }

    public void gameSystemReport(int arg0, String arg1, int arg2, int arg3, int arg4, HashMap<String, String> arg5, String arg6, String arg7) {
        request(GAME_PARAM, "gameSystemReport", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void gameSystemReport(int arg0, String arg1, int arg2, int arg3, int arg4, String arg5, String arg6, String arg7) {
        request(GAME_PARAM, "gameSystemReport", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void gameSystemBind(String key1, String key2, String key3, String key4, String key5, int value) {
        request(GAME_PARAM, "gameSystemBind", key1, key2, key3, key4, key5, value);
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }

    public void getWeChatInfo(int type) {
        SocialManager.getInstance().updateUserInfo(type, socialAnswer(new ResultCallback() {
            @Override
            public void onResult(boolean success, String value) {
                post(1, success, value);
            }
        }));
    }

    public void login(int arg0, ResultCallback arg1) {
        SocialManager.getInstance().login(arg0, socialAnswer(arg1));
    }

    public void loginAndGetUserInfo(int arg0, final ResultCallback arg1) {
        final int type = arg0;
        SocialManager.getInstance().login(type, socialAnswer(new ResultCallback() {
            @Override
            public void onResult(boolean success, String value) {
                if (success) {
                    SocialManager.getInstance().updateUserInfo(type, socialAnswer(arg1));
                } else {
                    arg1.onResult(false, value);
                }
            }
        }));
    }

    public void getUserInfo(int arg0, ResultCallback arg1) {
        HashMap<String, String> info = SocialManager.getInstance().getUserInfo(arg0);
        arg1.onResult(info != null, info == null ? "" : new JSONObject(info).toString());
    }

    public void openWxCustomer(String arg0, String arg1, ResultCallback arg2) {
        SocialManager.getInstance().openWxCustomer(arg0, arg1, socialAnswer(arg2));
    }

    public void openPrivacyPolicy() {
        RemoteConfig.sharedInstance().openDetailPage(activity, 0);
    }

    public void openUserAgreement() {
        RemoteConfig.sharedInstance().openWebPage(activity, 0);
    }

    public void openUserAgreementNoCompany() {
        RemoteConfig.sharedInstance().openWebPage(activity, -1);
    }

    public void openUserAgreementByWeb() {
        RemoteConfig.sharedInstance().openWebPage(activity, 0);
    }

    public void openActivityPage() {
        RemoteConfig.sharedInstance().openPage(activity, 4);
    }

    public void openActivityNotice() {
        RemoteConfig.sharedInstance().openPage(activity, 5);
    }

    public void openClientCenter(String key, String value, boolean flag) {
        ViewerLauncher.getInstance().launchWebPage(activity, key, value, "");
    }

    public void openDB() {
    }

    public String getVerName() {
        return (String) Dispatcher.dispatch(Handlers.VERSION_NAME, 0, 0L, "", null);
    }

    public void getLoginNoticeConfig() {
        request(NOTICES, "getLoginNoticeConfig");
    }

    public void getGameNoticeConfig() {
        request(NOTICES, "getGameNoticeConfig");
    }

    public int getCurBatteryLev() {
        return DeviceInfoHelper.getBatteryLevel();
    }

    public int getMarketType() {
        return pay().getMarketType();
    }

    public void setTjParameter(String channel) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().trackCustomParameter(channel);
    }

    public void setCommonParameter(String key) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(key);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String name = it.next();
                params.put(name, json.get(name));
            }
        } catch (org.json.JSONException e) {
            params.put("common", key);
        }
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().trackCommonParameter(params);
    }

    public void getAccountLevel() {
        EventBus.getDefault().post(new ResultWrapper(28, AppConfigProvider.getInstance().getConfigValue(KEY_ACCOUNT_LEVEL)));
    }

    public boolean getConsumeOrderSwitch() {
        return KeyValueStore.getBoolean("pay_consume_order_switch", false);
    }

    public void setConsumeOrderSwitch(boolean value) {
        KeyValueStore.putBoolean("pay_consume_order_switch", value);
    }

    public void getProdouctData() {
    }

    public boolean isPatch() {
        return AppVersionHelper.isVersionMismatch(activity);
    }

    public boolean isSupportExit() {
        return pay().isExitGame();
    }

    public void setDomainType(int isIntra) {
        domainType = isIntra;
        AppConfigProvider.getInstance().domainType = isIntra;
    }

    public String consumePayOrder(String sku) {
        return pay().consumeOrderLocked(sku);
    }

    public void checkOrderId(String orderId) {
        pay().checkOrderId(orderId);
    }

    public String getBuyChannel() {
        return DeviceInfo.getMetaDataString(activity, META_BUY_CHANNEL);
    }

    public void netCashGetWithDrawConfig() {
        request(CASH_NET, "netCashGetWithDrawConfig");
    }

    public void netCashGetUserInfo(String key, String value) {
        request(CASH_NET, "netCashGetUserInfo", key, value);
    }

    public void netCashGetRequireWithDraw(String key1, String key2, int key3) {
        request(CASH_NET, "netCashGetRequireWithDraw", key1, key2, key3);
    }

    public void netCashGetRequireWithDraw(String key1, String key2, float key3) {
        request(CASH_NET, "netCashGetRequireWithDraw", key1, key2, key3);
    }

    public void netCashGetRecordRequire(String key) {
        request(CASH_NET, "netCashGetRecordRequire", key);
    }

    public void netCashBindWX(String key1, String key2, String key3, String key4) {
        request(CASH_NET, "netCashBindWX", key1, key2, key3, key4);
    }

    public void netCashBindAL(String key) {
        request(CASH_NET, "netCashBindAL", key);
    }

    public void netCashGetNewWithDraw(String key, String key2, float key3) {
        request(CASH_NET, "netCashGetNewWithDraw", key, key2, key3);
    }

    public void netCashCustomWithDraw(String key, float key2) {
        request(CASH_NET, "netCashCustomWithDraw", key, key2);
    }

    public void netCashWXLogin(String key1, String key2, String key3, String key4) {
        request(CASH_NET, "netCashWXLogin", key1, key2, key3, key4);
    }

    public void exposure(String id, String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "exposure", new HashMap<String, String>() {{ put("id", String.valueOf(id)); put("key", String.valueOf(key)); }});
    }

    public void netCashWithDrawCoins(String key, int key2, float key3) {
        request(CASH_NET, "netCashWithDrawCoins", key, key2, key3);
    }

    // no Alipay or WeChat pay channel is built into this app, so there is no order of them to set
    public void setPayZfbFirst() {
    }

    public void setPayWxFirst() {
    }

    public boolean redeemEnable() {
        return !TextUtils.isEmpty(serverUrl().replace("/", ""));
    }

    public void pvpBindWX(String key1, String key2, String key3) {
        request(PVP, "pvpBindWX", key1, key2, key3);
    }

    public void pvpLogin(String appId, String key1, String key2) {
        request(PVP, "pvpLogin", appId, key1, key2);
    }

    public void pvpWithDraw(String key1) {
        request(PVP, "pvpWithDraw", key1);
    }

    public void pvpWithDrawList(int key1, int key2) {
        request(PVP, "pvpWithDrawList", key1, key2);
    }

    public void pvpAdReport(int value) {
        request(PVP, "pvpAdReport", value);
    }

    public void pvpGameStart(String key) {
        request(PVP, "pvpGameStart", key);
    }

    public void pvpReceiveAward(String key) {
        request(PVP, "pvpReceiveAward", key);
    }

    public void pvpTicketReport(int key1, int key2) {
        request(PVP, "pvpTicketReport", key1, key2);
    }

    public void inviteBindWX(String key1, String key2, String key3, String key4) {
        request(INVITE, "inviteBindWX", key1, key2, key3, key4);
    }

    public void inviteWithDraw(int key1, float key2) {
        request(INVITE, "inviteWithDraw", key1, key2);
    }

    public void inviteGetRankInfo() {
        request(INVITE, "inviteGetRankInfo");
    }

    public void getInviteInfo() {
        request(INVITE, "getInviteInfo");
    }

    public void showPayFailDialog() {
        if (lastFailedOrder != null) {
            pay().showPayFailDialog(activity, lastFailedOrder);
        }
    }

    public void getInviteDevoteList(int key1, int key2) {
        request(INVITE, "getInviteDevoteList", key1, key2);
    }

    public void getInviteDrawList(int key1, int key2) {
        request(INVITE, "getInviteDrawList", key1, key2);
    }

    public boolean openNotificationSettings() {
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        EventBus.getDefault().post(new ResultWrapper(3, enabled));
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        return enabled;
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return CutoutUtils.hasCutout(activity);
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        Rect rect = CutoutUtils.getSafeInsets(activity);
        return rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
    }

    public int getIsHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx))) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public void updateADCfg() {
        MimoAdDispatcher.getInstance().updateConfig();
    }

    public String wordFilter(String key) {
        String text = key;
        for (String word : filterWords) {
            if (!TextUtils.isEmpty(word) && text != null) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }

    public void wordFilterUpdate() {
        request(WORD_LIST, "wordFilterUpdate");
    }

    public String getOaid() {
        String oaid = OuidDelegate.isOuidSupported(activity) ? OuidDelegate.getOuidValue(activity) : null;
        return TextUtils.isEmpty(oaid) ? DeviceInfoHelper.getAdInfoId() : oaid;
    }

    public String getImsi() {
        try {
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getIp() {
        return IpCityHelper.getInstance().getCachedIp();
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(final boolean arg0, int arg1) {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isKey() keeps the game's own choice, not the pause's gate: the pause's call lands below RESUMED
                if (((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    key = arg0;
                }
                keyEnable = arg0;
            }
        }, arg1);
    }

    public String getDefaultFeeInfo() {
        XmlConfigLoader feeInfo = pay().getDefaultFeeInfo();
        return feeInfo != null && feeInfo.getSource() != null ? feeInfo.getSource() : "";
    }

    public void setHideAdFlag(int value) {
        MimoAdDispatcher.getInstance().hideAdFlag = value;
    }

    public String getFeeInfoByType(int type) {
        XmlConfigLoader feeInfo = pay().getFeeInfo(type);
        return feeInfo != null && feeInfo.getSource() != null ? feeInfo.getSource() : "";
    }

    public String getDefaultFeeItem(int index) {
        return getFeeItemByTypeAndId(pay().getDefaultPayType(), index);
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        XmlConfigLoader feeInfo = pay().getFeeInfo(type);
        XmlConfigLoader.ConfigItem item = feeInfo != null ? feeInfo.findFirstById(id) : null;
        return item != null ? item.describe() : "";
    }

    public void getLostOrderData() {
        pay().getUnshippedOrderListInThread();
    }

    public String getCustomSwitch(String code) {
        return AppConfigProvider.getInstance().getConfigValue(code);
    }

    public int getHideAdFlag() {
        return MimoAdDispatcher.getInstance().hideAdFlag;
    }

    public void getUserSysInfo(String code) {
    }

    public String getXyxConfigString() {
        return "";
    }

    public void getSurveyWinConfig() {
        request(SURVEY, "getSurveyWinConfig");
    }

    public int getSurveyResState() {
        return surveyResState;
    }

    public void openQuestionH5(String code) {
        request(QUESTION, "openQuestionH5", code);
    }

    public void getSurveyVerForNet() {
        request(SURVEY, "getSurveyVerForNet");
    }

    public String getOpenGLVersion() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? "" : manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public void openSurveyH5(String code) {
        request(SURVEY, "openSurveyH5", code);
    }

    public void gameHolidays() {
        request(GAME_PARAM, "gameHolidays");
    }

    public String getWifiSSID() {
        return DeviceInfoHelper.getWifiSsid();
    }

    public String getCity() {
        String city = IpCityHelper.getInstance().getCachedCity();
        if (TextUtils.isEmpty(city)) {
            IpCityHelper.getInstance().fetchIpCity();
        }
        return city;
    }

    public boolean isPayReady() {
        BasePayChannel channel = app.ads.pay.service.AdInfo.getInstance().findPayItem(pay().getDefaultPayType());
        return channel != null && channel.isInited();
    }

    public void setTrackArtifact(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "setTrackArtifact", key);
    }

    public void openQuestionnaire(String code) {
        request(QUESTIONNAIRE, "openQuestionnaire", code);
    }

    public void openYsAd(String androidId, int width, int x, int y) {
        // the game gives no height here: the ad is square, as the three-value ad view (NativeAdView.isAdReady) makes it
        MimoAdDispatcher.getInstance().openYsAd(androidId, width, width, x, y);
    }

    public void openYsAdLimitSize(String androidId, int width, int height, int x, int y, int limit) {
        MimoAdDispatcher.getInstance().openYsAd(androidId, width, height, x, y);
    }

    public void setAccountId(String code) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().setAccountId(code);
    }

    public int getButtonType(int code) {
        return AppConfigProvider.getInstance().getIntValue(KEY_BUTTON_TYPE + code, 0);
    }

    public void setGameName(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().trackCommonParameter(new HashMap<String, Object>() {{ put("game_name", key); }});
    }

    public void setSceneName(String key) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().trackCommonParameter(new HashMap<String, Object>() {{ put("scene_name", key); }});
    }

    public void requestXyxConfig(String key) {
    }

    public void getCashConfig() {
        request(CASH, "getCashConfig");
    }

    public void cashMoney(int value, String key, String key2, float key3, int value2) {
        request(CASH, "cashMoney", value, key, key2, key3, value2);
    }

    public void netCashQuickAward(int value, String key, int value2) {
        request(CASH_NET, "netCashQuickAward", value, key, value2);
    }

    public void getChatList() {
        request(GAME_PARAM, "getChatList");
    }

    public void netCashLimitWithdraw(String arg0, int arg1, float arg2) {
        request(CASH_NET, "netCashLimitWithdraw", arg0, arg1, arg2);
    }

    public void netCashWithdraw(String arg0, int arg1, float arg2) {
        request(CASH_NET, "netCashWithdraw", arg0, arg1, arg2);
    }

    public void downloadApp(String downUrl) {
        CacheTaskManager.getInstance(activity).submit(new CacheTaskManager.CacheTask(downUrl).setResumable(true).setPersistent(true));
    }

    public void initGameConfig(int value) {
    }

    public void closeAccount() {
        SocialAgent agent = SocialManager.getInstance().getDefaultAgent();
        if (agent != null) {
            SocialManager.getInstance().logout(agent.getType());
        }
    }

    public String getLsn() {
        return DeviceInfo.getMetaDataString(activity, META_LSN);
    }

    public void closeMSGAD(String androidId) {
        MimoAdDispatcher.getInstance().closeMsgAd(androidId);
    }

    public int getVideoLimitOpenNum() {
        return MimoAdDispatcher.getInstance().getShowCount();
    }

    public void showMsgAD(String androidId, String key2) {
        MimoAdDispatcher.getInstance().showMsgAd(androidId);
    }

    public boolean isAdReady(String key) {
        return MimoAdDispatcher.getInstance().isAdReady(key);
    }

    public void orderPayWithType(int value, int pay_type, int goods_id, String u_id) {
        pay().orderPay(goods_id, value, pay_type, u_id);
    }

    public void orderPay(int id) {
        pay().orderPay(id);
    }

    public void orderPay(int id, int payType) {
        orderPay(id, payType, "");
    }

    public void orderPay(int id, String extras) {
        pay().orderPay(id, extras);
    }

    // the game gives no amount: the price of the fee point in its pay type's fee info, as the facade's orderPay(int) finds it
    public void orderPay(int id, int payType, String extras) {
        XmlConfigLoader feeInfo = pay().getFeeInfo(payType);
        XmlConfigLoader.ConfigItem item = feeInfo != null ? feeInfo.findFirstById(id) : null;
        if (item != null) {
            pay().orderPay(id, item.getPage(), payType, extras);
        }
    }

    public void orderPay(int id, int payType, int amount, String extras) {
        pay().orderPay(id, amount, payType, extras);
    }

    public void orderPay(int id, int payType, String payName, String payDesc, int amount, String userId, String extras, String extraInfo) {
        orderPay(id, payType, payName, payDesc, amount, userId, extras, extraInfo, "");
    }

    // the pay facade's ten-argument form: fee id, price, pay type, then the game's details
    public void orderPay(int id, int payType, String payName, String payDesc, int amount, String userId, String extras, String extraInfo, String custom) {
        pay().orderPay(id, amount, payType, payName, payDesc, 0, userId, extras, extraInfo, custom);
    }

    public void orderPay(HashMap<String, String> params) {
        pay().orderPay(new HashMap<String, Object>(params));
    }

    public void orderPay(int id, HashMap<String, String> params) {
        pay().orderPay(id, params);
    }

    public void orderPay(String json) {
        pay().orderPay(new HashMap<String, Object>(CacheTrace.parseStringMap(json)));
    }

    public void getOrderData(String orderId) {
        pay().checkOrderId(orderId);
    }

    public void inviteVisit() {
        request(INVITE, "inviteVisit");
    }

    public void inviteShare() {
        request(INVITE, "inviteShare");
    }

    public void inviteADReport(int value) {
        request(INVITE, "inviteADReport", value);
    }

    public void inviteLogin() {
        request(INVITE, "inviteLogin");
    }

    public void invitePassReport(int index) {
        request(INVITE, "invitePassReport", index);
    }

    public int getGiftCtrlFlagUse(int key) {
        return pay().getPayGiftParam(String.valueOf(key), false) != null ? 1 : 0;
    }

    public String getChannel() {
        String channel = ChannelReader.getReader().getChannel(activity);
        return TextUtils.isEmpty(channel) ? DeviceInfoHelper.getChannelCode() : channel;
    }

    public void getVerForNet() {
        String url = serverUrl() + "getVerForNet";
        new HttpClient().enqueue(url, "", new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                String version = response.getStatusCode() == 200 ? response.getUrl() : "";
                RemoteConfig.sharedInstance().notice = version;
                EventBus.getDefault().post(new ResultWrapper(17, version));
                AppVersionHelper.getVersionCode(activity);
                if (!version.isEmpty() && !version.equals(AppVersionHelper.cachedVersionName) && !hideUpdateWin) {
                    if (forceUpdate) {
                        UpdateDialogs.showForceUpdate(activity);
                    } else {
                        UpdateDialogs.showUpdatePrompt(activity);
                    }
                }
            }
        });
    }

    public void reportBalance(int code, int money) {
        com.talbeto.analytics.AnalyticsDispatcher.getInstance().event(app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), "reportBalance", new HashMap<String, String>() {{ put("code", String.valueOf(code)); put("money", String.valueOf(money)); }});
    }

    public String getUnshippedOrderList() {
        return pay().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        pay().getUnshippedOrderListInThread();
    }

    // pay: results reach the game as code 11 (result, goods id, price, order no), unshipped orders as code 26
    public AdConfig lastFailedOrder;

    private static app.ads.pay.service.DefaultService pay() {
        return app.ads.pay.service.DefaultService.getInstance();
    }

    {
        pay().setPayResultCallback(new app.ads.pay.service.AdInfo.PayAgentListener() {
            @Override
            public void onPayResult(AdConfig order) {
                if (order.getStatus() != 0) {
                    lastFailedOrder = order;
                }
                EventBus.getDefault().post(new ResultWrapper(11, String.valueOf(order.getStatus()),
                        order.getPosition(), String.valueOf(order.getFlag()), order.getTag()));
            }
        });
        pay().setUnshippedCallback(new app.ads.pay.service.DefaultService.ResultCallback() {
            @Override
            public void onResult(int result, String orders) {
                EventBus.getDefault().post(new ResultWrapper(26, String.valueOf(result), orders));
            }
        });
    }

    // [update-exit] the update flags and the keys' state
    public boolean forceUpdate;
    public boolean hideUpdateWin;
    public boolean key = true;
    public boolean keyEnable = true;
    // ---- The game's server: the one small request helper of the members above ----
    // ResultWrapper codes GameActivity.event reads; below zero: handled here.
    static final int GAME_PARAM = 4, CASH = 5, INTEGRAL = 6, CASH_NET = 7, INVITE = 8, HB_GROUP = 12,
            QUESTION = 13, CD_KEY = 14, PVP = 15, SURVEY = 16, QUESTIONNAIRE = 27,
            NO_ANSWER = -1, OPEN_ANSWER = -2, WORD_LIST = -3, NOTICES = -4, REMOTE_CONFIG = -5;
    static final String SERVER_META_DATA = "game.server.url";

    public String gameServerUrl;
    public int domainType;
    public int questionResState;
    public int surveyResState;
    public List<String> filterWords = new ArrayList<>();

    /** Sends a member's call and arguments to the game's server; the answer goes to the game as {@code code} says. */
    public void request(final int code, final String member, final Object... args) {
        final JSONObject call = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (Object arg : args) {
                list.put(arg instanceof Map ? new JSONObject((Map<?, ?>) arg) : arg);
            }
            call.put("member", member).put("args", list).put("domainType", domainType);
        } catch (JSONException e) {
            Logger2.error("AppConfig", member, e);
        }
        final String url = serverUrl() + member;
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = new HttpClient().postString(url, call.toString());
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(code, member, args, response);
                    }
                });
            }
        });
    }

    String serverUrl() {
        String url = gameServerUrl;
        if (TextUtils.isEmpty(url) && activity != null) {
            url = DeviceInfo.getMetaDataString(activity, SERVER_META_DATA);
        }
        url = url == null ? "" : url;
        return url.endsWith("/") ? url : url + "/";
    }

    void answer(int code, String member, Object[] args, HttpResponse response) {
        boolean ok = response.getStatusCode() == 200;
        int status = ok ? 1 : 0;
        String body = ok ? response.getUrl() : response.getMessage();
        switch (code) {
            case GAME_PARAM:
                post(code, body, response.getStatusCode());
                break;
            case CASH:
                post(code, status, args.length > 0 && args[0] instanceof Integer ? args[0] : 0, body);
                break;
            case INTEGRAL:
                post(code, body, serverUrl() + member);
                break;
            case CASH_NET:
            case INVITE:
            case HB_GROUP:
            case PVP:
                post(code, status, member, body);
                break;
            case QUESTION:
                questionResState = status;
                post(code, body, member);
                break;
            case SURVEY:
                surveyResState = status;
                post(code, body, member);
                break;
            case CD_KEY:
                post(code, body, String.valueOf(args[args.length - 1]), String.valueOf(status));
                break;
            case QUESTIONNAIRE:
                post(code, ok);
                break;
            case OPEN_ANSWER:
                if (ok && !TextUtils.isEmpty(body)) {
                    startView(new Intent(Intent.ACTION_VIEW, Uri.parse(body.trim())));
                }
                break;
            case NOTICES:
                if (ok) {
                    AdEvent.getInstance().handleResponse(body);
                }
                break;
            case WORD_LIST:
                if (ok) {
                    filterWords = Arrays.asList(body.trim().split("\\s*[,\\n]\\s*"));
                }
                break;
            case REMOTE_CONFIG:
                if (ok) {
                    RemoteConfig.sharedInstance().update(body);
                }
                break;
            default:
                break;
        }
    }

    static void post(int code, Object... args) {
        EventBus.getDefault().post(new ResultWrapper(code, args));
    }

    boolean startView(Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.error("AppConfig", String.valueOf(intent.getData()), e);
            return false;
        }
    }

    // ---- [social] SocialManager's answers to the game's callbacks ----
    static ResponseListener socialAnswer(final ResultCallback callback) {
        return new ResponseListener() {
            @Override
            public void onResult(ResultStub result) {
                if (result == null) {
                    callback.onResult(false, "");
                } else {
                    callback.onResult(result.success, new JSONObject(result.populate(new HashMap<String, String>())).toString());
                }
            }
        };
    }

    // [config-device] keys of the config XML, the manifest meta-data and the store
    public static final String KEY_NODE_INFO = "node_info";
    public static final String KEY_TASKS_ACTIVITYS = "tasksActivitys";
    public static final String KEY_RED_PACKET_SWITCH = "redPacketSwitch";
    public static final String KEY_ACCOUNT_LEVEL = "accountLevel";
    public static final String KEY_MORE_GAME_BTN = "moreGameBtn";
    public static final String KEY_BUTTON_TYPE = "buttonType";
    public static final String META_APPID = "APPID";
    public static final String META_APPKEY = "APPKEY";
    public static final String META_PRJID = "PRJID";
    public static final String META_LSN = "LSN";
    public static final String META_CLSN = "CLSN";
    public static final String META_SUB_CHANNEL = "SUB_CHANNEL";
    public static final String META_BUY_CHANNEL = "BUY_CHANNEL";
    public static final long SHOCK_MILLIS = 100;

    // ---- [realname] RealNameAuth's answer (code 24) and the setting that points at the real-name server ----
    static final String REALNAME_SERVER_META_DATA = "realname.server.url";
    public final RealNameAuth realNameAuth = new RealNameAuth();
    public int authState;
    public boolean authForceClose;

    public void authAnswer(final String body) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                authState = 1;
                ProgressHelper.getInstance().dismiss();
                post(24, body);
            }
        });
    }

    public String realNameServer(String hiddenAddress) {
        String url = DeviceInfo.getMetaDataString(AppContextHolder.getInstance().getContext(), REALNAME_SERVER_META_DATA);
        return TextUtils.isEmpty(url) ? hiddenAddress : url;
    }
}
