/*
 * Connects a Unity game to the AppConfig singleton. The Unity side calls the public methods of
 * this activity, and most of them pass their arguments on to AppConfig.getInstance(), either
 * directly or later through MainHandler.post. Results come back the other way: objects posted on
 * the default EventBus reach the MAIN-thread subscribers here, which route each one to a
 * ...CallUnity method that flattens the data into a string for UnityPlayer.UnitySendMessage. Every
 * activity lifecycle callback is relayed to the DefaultService in gameLifecycle, which also
 * supplies the Lifecycle that AppConfig observes. onCreate must run init() before onPause,
 * onResume, key events or isExistModule, because those read gameManager. Successful purchases are
 * also kept in three in-memory lists that Unity can read back and clear.
 */
package com.drabetra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cdkey.ui.AppConfig;
import app.cdkey.ui.DefaultService;
import app.cdkey.ui.ResultWrapper;
import app.cdkey.ui.TrackingEvent;
import app.ui.overlay.activity.ActivityInvoker;
import app.core.support.ui.AdSizeHelper;
import app.core.support.common.ad.view.AdChildView;
import app.core.support.common.ad.view.ApproveDialog;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.StringCodec;
import app.core.support.ui.util.MainHandler;
import app.config.remote2.AppConfigProvider;
import app.stats.client.ReportHelper;

public class GameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Built at construction time with this activity, so it exists before onCreate. It receives
     * every lifecycle callback relayed below, and getLifecycle() hands out its Lifecycle, so
     * anything observing this activity is really observing this service.
     */
    public DefaultService gameLifecycle = new DefaultService(this);

    /**
     * Log tag used by most Logger2 and Log calls in this class. It is computed once per activity
     * instance when the field initializers run.
     */
    private String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 207);
    /**
     * Holds the AppConfig singleton once init() assigns it in onCreate. Until then it is null, so
     * onPause, onResume, onKeyUp, onKeyDown and isExistModule must not run before onCreate has
     * finished init().
     */
    public AppConfig gameManager;

    /**
     * Goods ids of purchases reported as successful by PayResultCallUnity, in arrival order.
     * Duplicates are allowed, so buying the same id twice adds two entries. ClearPayList removes
     * one entry at a time. The list lives only in this activity instance and is not saved
     * anywhere.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * One string per successful purchase: the order number joined to the goods id by a separator.
     * ClearTradeIdList matches entries by substring, and GetLostTradeIdList copies them out.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Like tradeList, but each entry also has the price appended after the goods id.
     * ClearTradeInfoList removes entries and GetLostTradeInfoList copies them out.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * Wall-clock time in milliseconds of the first tap in the current tap window on the overlay
     * that test() adds. Zero means no window is open, so the next tap always starts a new one.
     */
    private long clickStartTime;
    /**
     * Number of overlay taps counted since clickStartTime. It reaches 5 at most before being reset
     * to 0.
     */
    private int clickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the window starts in the
        // configured orientation. Any exception from the config provider is swallowed, which
        // leaves the orientation declared for the activity in place.
        try {
            setRequestedOrientation(AppConfigProvider.getInstance().getOrientation() );
        }catch (Exception e){
        }
        // Both counters for the hidden tap overlay start from zero, so the first tap after
        // creation always opens a fresh window.
        clickStartTime = 0;
        clickTime = 0;
        // The Unity base class sets up its player here. The exit callback below and the views
        // added later by test() rely on that having happened.
        super.onCreate(savedInstanceState);
        // The subscription is made before init() and before gameLifecycle.onCreate, so EventBus
        // posts that start-up work produces already have a registered receiver. onDestroy removes
        // it.
        EventBus.getDefault().register(this);
        // init() gives AppConfig this activity as its context and makes it a lifecycle observer.
        // This happens before gameLifecycle.onCreate, so the observer is in place for the events
        // the service dispatches from here on.
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // Both remote flags are read inside one try block. A failure in either is ignored, so
            // a config problem never stops the activity from starting. The force-update flag is
            // only pushed when it is true, so false leaves whatever AppConfig already holds.
            boolean hideUpdateWin = AppConfigProvider.getInstance().shouldHideUpdateWin();
            if(hideUpdateWin){
                hideUpdateWin();
            }
            boolean forceUpdate = AppConfigProvider.getInstance().isForceUpdate();
            if(forceUpdate){
                AppConfig.getInstance().setForceUpdate(forceUpdate);
            }
        }catch (Exception e){
        }
        // When AppConfig asks to exit, the callback only logs and destroys the Unity player.
        // Finishing the activity is left to whatever AppConfig does after calling it.
        AppConfig.getInstance().setExitCallBack(new AppConfig.ExitCallback() {
            @Override
            public void exit() {
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 209));
                mUnityPlayer.destroy();
            }
        });
    }

    /**
     * Turns a flat JSON object string into a String-to-String map and reports it. For example, msg
     * {"lvl":3,"mode":"hard"} with value 5 calls TJEventValue(event, {lvl=3, mode=hard}, 5). If
     * msg is empty or null, nothing is reported at all.
     */
    public void  TJEventValue(String event, String msg, int value) {
        try {
            if(!TextUtils.isEmpty(msg)) {
                HashMap<String, String> hsMap = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(msg);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    // JSONObject.getString coerces non-string values into text, so numbers and
                    // booleans become strings, and a nested object or array becomes its JSON text.
                    // Entries with an empty key are dropped.
                    String key = iterator.next().toString();
                    String data = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        hsMap.put(key, data);
                    }
                }

                // A value of -1 is the marker for an event without a numeric value, so the map is
                // sent as a custom event instead. Any other value, including 0 and other negative
                // numbers, goes to the valued overload.
                if (value == -1) {
                    TJCustomEvent(event, hsMap);
                } else {
                    TJEventValue(event, hsMap, value);
                }
            }
        }catch (Exception e){
            // Malformed JSON, or any other exception, only prints a stack trace. No partial event
            // is sent, because the map is passed on only after the loop finishes.
            e.printStackTrace();
        }
    }
    /**
     * Unlike the three-argument overload, this passes msg through as raw text without parsing it.
     */
    public void  TJCustomEvent(String event, String msg) {
        AppConfig.getInstance().TJCustomEvent(event, msg);
    }

    public void TJCustomEvent(String event, HashMap<String, String> params) {
        AppConfig.getInstance().TJCustomEvent(event, params);
    }

    public void TJCustomEvent(String event) {
        AppConfig.getInstance().TJCustomEvent(event);
    }

    public void TJEventValue(String event, HashMap<String, String> params, int value) {
        AppConfig.getInstance().TJEventValue(event, params, value);
    }

    public void TJBonus(double amount, int reason) {
        AppConfig.getInstance().bonus(amount, reason);
    }

    public void TJBuy(String item, int amount, double price) {
        AppConfig.getInstance().buy(item, amount, price);
    }

    public void TJUse(String item, int amount, double price) {
        AppConfig.getInstance().use(item, amount, price);
    }

    public void TJChargeResult(String result) {
        AppConfig.getInstance().TJChargeResult(result);
    }

    public void TJPay(double cash, double coin, int source) {
        AppConfig.getInstance().TJPay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String item, int amount, double price, int source) {
        AppConfig.getInstance().TJPayAndBuy(cash, item, amount, price, source);
    }

    /**
     * The caller does not choose a pay type here. The current default from
     * AppConfig.getDefaultPayType() is filled in, between the order id and the amount.
     */
    public void TJPayCharge(String orderId, int amount, int result) {
        AppConfig.getInstance().reportPayResult(orderId, AppConfig.getInstance().getDefaultPayType(), amount, result);
    }

    public void TJProfileSignIn(String userId, String type) {
        AppConfig.getInstance().profileSignIn(userId, type);
    }

    public void TJProfileSignOff() {
        AppConfig.getInstance().profileSignOff();
    }

    /**
     * Reports an identity-check result to Unity. isSucess starts at 1 and IdAge at 0. isSucess is
     * replaced only if the outer JSON has the checked field. The age is read only when that field
     * is 0 and a second field holds text that StringCodec.decode turns into JSON containing an age
     * entry.
     */
    public void authCertifyCallUnity(String value) {
        Logger2.info(TAG,value);
        if(!TextUtils.isEmpty(value)){
            int isSucess = 1;
            int IdAge = 0;
            try {
                JSONObject jsonObject = new JSONObject(value);
                // has() is checked before getInt(), so a reply without the status field keeps the
                // default isSucess of 1 and skips the age lookup.
                if(jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 132)))
                {
                    isSucess = jsonObject.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    // The inner object is only opened when the status reads 0. Any other status
                    // sends a message with an age of 0.
                    if(isSucess==0 && jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 219)))
                    {
                        // The field value is first passed through StringCodec.decode, and the
                        // result is parsed as its own JSON object. If that text is not JSON, the
                        // JSONException path below runs.
                        String code = StringCodec.decode(jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 194)));
                        JSONObject coJo = new JSONObject(code);
                        if(coJo.has(Base64DecryptUtils.decrypt(new byte[]{}, 230)))
                        {
                            IdAge = coJo.getInt(HexDecryptUtils.decrypt(new byte[]{}, 96));
                        }
                    }
                }
            }catch (JSONException e){
                // This inner try makes sure Unity still gets the fallback message if the log call
                // itself throws. After sending it, the throwable is re-thrown unchanged.
                try {
                    Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 119));
                } catch (RuntimeException | Error t) {
                    UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 17), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 42) + value + HexDecryptUtils.decrypt(new byte[]{}, 187) + "0");
                    throw t;
                }
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 31), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 115) + value + HexDecryptUtils.decrypt(new byte[]{}, 176) + "0");
                return;
            } catch (RuntimeException | Error t) {
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 17), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 42) + value + HexDecryptUtils.decrypt(new byte[]{}, 187) + "0");
                throw t;
            }
            // Normal path: the raw value is echoed back with the status and the age that was read,
            // for example isSucess 0 and IdAge 18 put 0, value and 18 into the message.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 7), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 189) + value + HexDecryptUtils.decrypt(new byte[]{}, 168) + IdAge);
        } else {
            // An empty or null value skips parsing entirely. It sends a different message that
            // only wraps value, which for null becomes the text "null" through string
            // concatenation.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 109) + value + Base64DecryptUtils.decrypt(new byte[]{}, 234));
        }
    }

    /**
     * Logs the pair, then sends value and key to Unity joined by a separator, in that order.
     */
    public void  coolSplashCallUnity(String value, String key) {
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 161) + value + HexDecryptUtils.decrypt(new byte[]{}, 135) + key);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 211),value+HexDecryptUtils.decrypt(new byte[]{}, 170)+key);
    }

    //对Unity发送广告点击事件
    public void AdClickedCall(String value) {
        // Sends the ad name unchanged. adevent calls this for click events whose type is 0.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 223), value);
    }

    /**
     * The call is deferred through MainHandler.post, so it returns before AppConfig acts. Both
     * strings are captured by the Runnable.
     */
    public void  openMarketPlus(String mPackageName, String toMarketName) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openMarketPlus(mPackageName, toMarketName);
            }
        });
    }

    /**
     * Reads a value from an assets file through getAssetsFileData, using a file name supplied in
     * code, and opens it as a deep link. The int that AppConfig.openDeepLink returns is passed
     * straight back.
     */
    public int openZfbDp() {
        String zfbuuid = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{}, 12));
        return AppConfig.getInstance().openDeepLink(zfbuuid);
    }

    public String getAssetsFileData(String androidId) {
        return AppConfig.getInstance().getAssetsFileData(androidId);
    }

    //对广告结果回执给Unity
    public void AdResultCall(boolean isSuccess, TrackingEvent ad) {
        // Formats eight ad fields, with isSuccess in second position, into one string using a
        // format pattern. It then sends two messages: the formatted string, and the event's
        // toString() text.
        String str = String.format(HexDecryptUtils.decrypt(new byte[]{}, 177), ad.getName(), isSuccess, ad.getVersion(), ad.getUrl(), ad.getCategory(), ad.getLabel(), ad.getTag(), ad.getDisabled());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 113), str);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 238), ad.toString() + "");

    }

    /**
     * Receives TrackingEvent posts on the main thread through EventBus. A null post is ignored.
     * Only event types 0 and 3 produce a message to Unity; every other type is logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(TrackingEvent ad) {
        if (ad != null) {
            String name = ad.getName();
            String status = ad.getStatus();
            int resultCode = ad.getResultCode();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 220) + ad.getEventType() + Base64DecryptUtils.decrypt(new byte[]{}, 125) + name);
            // Type 0 is forwarded as a click using only the ad name. Type 3 is reported as a
            // result unless its status equals one excluded value.
            if (ad.getEventType() == 0) {
                AdClickedCall(name);
            } else if (ad.getEventType() == 3 && !status.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 117) + resultCode);
                // Only a result code of exactly 0 counts as success. Any other code, negative or
                // positive, is reported as failure through the same AdResultCall.
                if (resultCode == 0) {
                    AdResultCall(true, ad);
                } else {
                    AdResultCall(false, ad);
                }
            }
        }
    }

    public void msgAdResultCall(String value) {
        // Logs through android.util.Log at error level instead of Logger2, then forwards value
        // unchanged to Unity. The ResultWrapper dispatcher calls this for code 21.
        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 197) + value);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 58), value);
    }


    /**
     * Deferred through MainHandler.post. The Runnable holds the extras map reference itself, so
     * changes made to that map before the Runnable runs are what AppConfig receives.
     */
    public void  notifyNotification( final int id, final String title, final long timeoutInMilliseconds, final int style, final HashMap<String, String> extras){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().notifyNotification(id, title, timeoutInMilliseconds, style, extras);
            }
        });
    }

    //上报用户数据
    public void reportUserData(String data) {
        AppConfig.getInstance().reportUserData(data);
    }

    public void reportUserGameInfo(String key1, String key2, int value1, String key3, String key4, String key5, int value2, int value3, String key6) {
        AppConfig.getInstance().reportUserGameInfo(key1, key2, value1, key3, key4, key5, value2, value3, key6);
    }


    //请求获取运营参数
    public String nativeGetConfigString() {
        return AppConfig.getInstance().nativeGetConfigString();
    }

    public void useCDKey(String key) {
        AppConfig.getInstance().useCDKey(key);
    }

    public boolean CDKeyIsSupport() {
        return AppConfig.getInstance().CDKeyIsSupport();
    }

    public void openAutoPos(String value) {
        AppConfig.getInstance().openAutoPos(value);
    }

    public void closeAutoPos(String value) {
        AppConfig.getInstance().closeAutoPos(value);
    }

    //获取用户数据
    public void getReportUserData() {
        AppConfig.getInstance().getReportUserData();
    }

    //获取用户数据回调
    public void reportUserDataCallUnity(String ret, int plat,String info) {
        // Joins three parts with "#": ret, a platform string chosen by plat, and info. plat 0
        // selects one constant and every other value selects the second, so plat 1 and plat 7 send
        // the same middle part. Dispatched for ResultWrapper code 23.
        Logger2.info(TAG,info);
        String platJson = plat == 0 ? Base64DecryptUtils.decrypt(new byte[]{}, 218) : HexDecryptUtils.decrypt(new byte[]{}, 139);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 240), ret + "#" + platJson + "#" + info);
    }

    //分享
    public void share(final HashMap<String, String> params){
        // The share happens later through MainHandler.post. The map is handed over by reference,
        // not copied here.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().share(params);
            }
        });
    }

    //分享(json字符串)
    public void share(String json) {
        // Parsing happens right away on the calling thread; only the share call is deferred.
        // Values are coerced to strings by getString. A malformed JSON string prints a stack trace
        // and nothing is shared.
        try {
            JSONObject job = new JSONObject(json);
            Iterator<String> iterator = job.keys();
            HashMap<String,String> params = new HashMap<String,String>();
            while (iterator.hasNext()){
                String key = iterator.next();
                params.put(key,job.getString(key));
            }
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppConfig.getInstance().share(params);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上报积分
    public void reportIntegral(String json) {
        AppConfig.getInstance().reportIntegral(json);
    }


    public void openIntegralActivity() {
        AppConfig.getInstance().openIntegralActivity();
    }

    public void openNewIntegralActivity(String uid) {
        AppConfig.getInstance().openNewIntegralActivity(uid);
    }

    public void openNewIntegralActivityV3(String uid) {
        AppConfig.getInstance().openNewIntegralActivityV3(uid);
    }

    //获取积分数据
    public void getIntegralData() {
        AppConfig.getInstance().getIntegralData();
    }

    //获取积分数据回调
    public void requestIntegralDataCallUnity(String data, String url) {
        // Reached through ResultWrapper code 6. It joins data and url with a separator into one
        // message, data first.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 76), data + HexDecryptUtils.decrypt(new byte[]{}, 252) + url);
    }

    public void  requestGameParamCallUnity(String json,int code) {
        // Only the code reaches Unity, as decimal text, so code 200 arrives as "200". Reached
        // through ResultWrapper code 4.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 239), code +"");
    }

    public void sumbitRankData(final String key, final int testCode, final int userCode, final int extId, final int teamId) {
        // All five values are captured as finals and passed to AppConfig later through
        // MainHandler.post.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().sumbitRankData(key, testCode, userCode,  extId, teamId);
            }
        });
    }

    public void accountLevelUnity(String key) {
        // Concatenating with "" means a null key reaches Unity as the text "null" rather than
        // failing. Reached through ResultWrapper code 28.
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 199) + key);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 203), ""+key);
    }

    public void onPageStart(final String key) {
        // Page start and end are both deferred through MainHandler.post. They pass only the page
        // key and return nothing to Unity.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().onPageStart(key);
            }
        });
    }

    public void onPageEnd(final String key) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().onPageEnd(key);
            }
        });
    }

    //添加ab参数
    public void reportAbTestAction(String key) {
        AppConfig.getInstance().reportAbTestAction(key);
    }

    //获取参数
    public String getConfigValue(String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return AppConfig.getInstance().getConfigVigameValue(key);
    }

    public String getAutoNodeInfo() {
        return AppConfig.getInstance().getAutoNodeInfo();
    }

    //获取是否开启审核
    public boolean getAuditSwitch() {
        return AppConfig.getInstance().getAuditSwitch();
    }

    public void setNodeInfo(String key) {
        AppConfig.getInstance().setNodeInfo(key);
    }

    //实名认证
    public void certification(final String key, final String value) {
        // Despite the final parameters, this runs on the calling thread. Only some bridge methods
        // here are deferred through MainHandler.
        AppConfig.getInstance().certification(key, value);
    }

    //验证身份证
    public boolean identityCardVerification(String key) {
        return AppConfig.getInstance().identityCardVerification(key);
    }

    //获取实名认证状态
    public int authState() {
        return AppConfig.getInstance().authState();
    }

    //打开实名认证页面
    public void openAuth() {
        AppConfig.getInstance().openAuth();
    }

    //设置是否强制实名认证
    public void setAuthForceClose(boolean key) {
        AppConfig.getInstance().setAuthForceClose(key);
    }



    public void getDhmInfo(String key) {
        AppConfig.getInstance().getDhmInfo(key);
    }

    public void setDebug(boolean key) {
        AppConfig.getInstance().setDebug(key);
    }

    //是否拥有权限
    public boolean grantedPermission(final String key) {
        return AppConfig.getInstance().grantedPermission(key);
    }

    //请求权限
    public void requestPermissions(String key) {
        AppConfig.getInstance().requestPermissions(key);
    }

    public void d(String key, String key2) {
        AppConfig.getInstance().d(key,key2);
    }

    public String getSignature() {
        return AppConfig.getInstance().getSignature();
    }

    /**
     * super.onBackPressed() is not called, so the default back behavior of finishing the activity
     * happens only if gameLifecycle does it.
     */
    @Override
    public void onBackPressed() {
        gameLifecycle.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the service sees the same request code,
        // result code and intent along with this activity.
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The base class handles the new intent first, then the service receives it.
        gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        // Keys are disabled with a second argument of 0 as soon as the activity pauses, before the
        // service is told. Key events that arrive while paused are then dropped by onKeyUp and
        // onKeyDown.
        super.onPause();
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While AppConfig reports keys as disabled, returning false skips the Unity base handler
        // completely, so the game never sees the key.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same gate as onKeyUp. Key-down and key-up are blocked together so the game never gets an
        // unmatched pair from this activity.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys are re-enabled according to AppConfig's own isKey() setting, with a second argument
        // of 600, unlike the 0 used in onPause and setKeyEnable.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        // Focus is relayed as gained on every resume, whether or not the system delivers a focus
        // change, so gameLifecycle always sees it after onResume.
        onWindowFocusChanged(true);
        // Runs on each resume, and each run adds a new tap overlay view to the content.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first. Then the EventBus subscription made in onCreate is
        // removed so no more posts reach this instance, and finally the service is told.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the service's Lifecycle. init() registers AppConfig on it, so AppConfig follows
        // the states that gameLifecycle dispatches.
        return gameLifecycle.getLifecycle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs after relaying. This runs both for real focus changes and for the forced call in
        // onResume.
        gameLifecycle.onWindowFocusChanged(hasFocus);

        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 204));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The ad view and approval dialog are taken from static fields of AdSizeHelper and told
        // about the change only if they are currently set.
        AdChildView adChildView = AdSizeHelper.adChildView;
        if (adChildView != null) {
            adChildView.onConfigurationChanged();
        }
        ApproveDialog approveDialog = AdSizeHelper.approveDialog;
        if (approveDialog != null) {
            approveDialog.onConfigurationChanged();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reports permission results to Unity as a state code: 0 means all granted, 1 means
        // something was denied and no rationale would be shown, 2 means denied with a rationale, 3
        // means a request code other than 1.
        switch (requestCode) {
            case 1:
                //版本适配
                if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int i = 0;
                    // Any single denial marks the whole request as denied. For example, grants
                    // [GRANTED, DENIED] gives i = 1. Empty arrays leave i at 0 and report state 0.
                    for (int k = 0; k < permissions.length; k++) {
                        if (grantResults[k] == PackageManager.PERMISSION_DENIED) {
                            i = 1;
                        }
                    }
                    if (i == 0) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                    } else {
                        // Only permissions[0] is asked about, even when that one was granted and a
                        // later one was denied.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                        } else {
                            requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                        }
                    }
                }
                break;
            // Every request code other than 1 reports state 3 and returns early, so
            // super.onRequestPermissionsResult is skipped for them.
            default:
                requestPermissionsCallUnity(requestCode, permissions, grantResults,3);
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds one JSON object per permission by joining fixed fragments around the permission name
     * and result code, then parsing the text. If any piece fails to parse or put, the exception is
     * printed and Unity receives nothing.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults,int state) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray arrays=new JSONArray();
            // The loop assumes grantResults has at least as many entries as permissions, matching
            // them by index.
            for(int i=0;i<permissions.length;i++) {
                JSONObject permissions_jSONObject = new JSONObject(HexDecryptUtils.decrypt(new byte[]{}, 185) + permissions[i] + Base64DecryptUtils.decrypt(new byte[]{}, 83) + grantResults[i] + Base64DecryptUtils.decrypt(new byte[]{}, 116));
                arrays.put(permissions_jSONObject);
            }
            // The top-level object holds the request code, the state from
            // onRequestPermissionsResult, and the per-permission array under three keys.
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), requestCode);
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 25), state);
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), arrays);
            Logger2.debug(TAG,HexDecryptUtils.decrypt(new byte[]{}, 106) + jSONObject.toString());
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 170), jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //跳转页面
    public void openActivityWeb(final String url, final String name) {
        // Opens the page later through MainHandler.post with both strings captured.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openActivityWeb(url, name);
            }
        });
    }

    public String getAdPositionParam(String filePath,String levelName) {
        return AppConfig.getInstance().getAdPositionParam(filePath,levelName);
    }

    public void startLevel(final String levelName) {
        // Level start, finish and fail are each deferred through MainHandler.post. Only the level
        // name and description text are passed.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().startLevel(levelName);
            }
        });
    }

    public void finishLevel(final String levelName, final String desc) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().finishLevel(levelName, desc);
            }
        });
    }

    public void failLevel(final String levelName, final String desc) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().failLevel(levelName, desc);
            }
        });
    }

    public int getQuestionResState() {
        return AppConfig.getInstance().getQuestionResState();
    }

    public void  TJBonus(final String currencyAmount, final int currencyType, final double virtualCurrencyAmount, final int reason){
        // Unlike the other string overloads below, currencyAmount is passed on as text without
        // being parsed here.
        AppConfig.getInstance().bonus(currencyAmount, currencyType, virtualCurrencyAmount, reason);
    }

    public void  TJPayAndBuy(final String cash,final String item, final int amount, final String price, final int currencyType){
        // Both amounts are parsed with Double.parseDouble, so "6.00" becomes 6.0. A non-numeric
        // string throws NumberFormatException and null throws NullPointerException before
        // AppConfig is called.
        AppConfig.getInstance().TJPayAndBuy(Double.parseDouble(cash), item, amount, Double.parseDouble(price), currencyType);
    }

    public void  TJPay(final String cash,final String coin, final int source){
        // Same parsing as TJPayAndBuy: cash and coin must both be valid decimal strings.
        AppConfig.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(coin), source);
    }

    public void  gameSystemQuery(final String levelName){
        // Sends query code 1002 with only the level name. Every other field is filled with an
        // empty string or 0.
        AppConfig.getInstance().gameSystemLogin(1002, levelName , "", "", "", 0, 0, 0, 0, "","", "", "");
    }

    public void getQuestionWinConfig() {
        AppConfig.getInstance().getQuestionWinConfig();
    }

    //统计广告位事件
    public void xyxAdClickExposure(boolean isClick, String adConfig) {
        AppConfig.getInstance().xyxAdClickExposure(isClick, adConfig);
    }

    //退出应用
    public void applicationExit() {
        // Exit is requested through MainHandler.post. The exit callback set in onCreate is what
        // destroys the Unity player.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().applicationExit();
            }
        });
    }

    public void openInnerUrl(final String name) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openInnerUrl(name);
            }
        });
    }

    public void openUrl(final String url) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openUrl(url);
            }
        });
    }

    public String getUpdateInfo() {
        return AppConfig.getInstance().getUpdateInfo();
    }

    public void hideUpdateWin() {
        // Also called from onCreate when the remote config asks for the update window to be
        // hidden.
        AppConfig.getInstance().hideUpdateWin();
    }

    //判断模块是否存在
    public boolean isExistModule(String androidId) {
        // Uses gameManager rather than getInstance(), so it depends on init() having run in
        // onCreate.
        return gameManager.isExistModule(androidId);
    }

    public void unshippedCallUnity(String key, String value) {
        // Logs, then sends key and value joined by fixed fragments, with key first. Reached
        // through ResultWrapper code 26.
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 4) + key + Base64DecryptUtils.decrypt(new byte[]{}, 195) + value);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 216) + key + HexDecryptUtils.decrypt(new byte[]{}, 50) + value);
    }

    //序列号获取
    public String getCLsn() {
        return AppConfig.getInstance().getCLsn();
    }

    public String getPrjid() {
        return AppConfig.getInstance().getPrjid();
    }

    public String getSubChannel() {
        return AppConfig.getInstance().getSubChannel();
    }


    public String getPkgName() {
        return AppConfig.getInstance().getPkgName();
    }

    public String getBuyUserId() {
        return AppConfig.getInstance().getBuyUserId();
    }

    public String getImei() {
        return AppConfig.getInstance().getImei();
    }

    public String getAndroidId() {
        return AppConfig.getInstance().getAndroidId();
    }

    public String getUuid() {
        return AppConfig.getInstance().getUuid();
    }

    public String getAppid() {
        return AppConfig.getInstance().getAppid();
    }

    public String getAppKey() {
        return AppConfig.getInstance().getAppKey();
    }

    public String getAppName() {
        return AppConfig.getInstance().getAppName();
    }

    public String getHostUrl(String key, String value) {
        return AppConfig.getInstance().getHostUrl(key, value);
    }

    public String getNativeData(String key) {
        return AppConfig.getInstance().getNativeData(key);
    }

    public int getBannerHeight(String key) {
        return AppConfig.getInstance().getBannerHeight(key);
    }

    public int getMusicVolume() {
        return AppConfig.getInstance().getMusicVolume();
    }

    public String getTasksActvitys() {
        return AppConfig.getInstance().getTasksActvitys();
    }

    public long getElapsedRealtime() {
        return AppConfig.getInstance().getElapsedRealtime();
    }

    public String getRedPacketSwitch() {
        return AppConfig.getInstance().getRedPacketSwitch();
    }

    public int getChargeStatus() {
        return AppConfig.getInstance().getChargeStatus();
    }

    public String getLaunchOption() {
        return AppConfig.getInstance().getLaunchOption();
    }

    public void  shockPhoneTime(final long time){
        AppConfig.getInstance().shockPhoneTime(time);
    }

    public void shockPhone() {
        AppConfig.getInstance().shockPhone();
    }

    public void  updateOrderState(String orderId){
        AppConfig.getInstance().updateOrderState(orderId);
    }

    public void  updateOrderStateV3(String orderId){
        AppConfig.getInstance().updateOrderStateV3(orderId);
    }

    public void  replenishmentPayOrder(){
        AppConfig.getInstance().replenishmentPayOrder();
    }

    public void  getProdouctDataV3(){
        AppConfig.getInstance().getProdouctDataV3();
    }
    public void  getOrderDataV3(String orderId){
        AppConfig.getInstance().getOrderDataV3(orderId);
    }
    public void  getLostOrderDataV3(){
        AppConfig.getInstance().getLostOrderDataV3();
    }

    public void netCashGetPiggly(){
        AppConfig.getInstance().netCashGetPiggly();
    }
    public void netCashGetPigglyInfo(){
        AppConfig.getInstance().netCashGetPigglyInfo();
    }

    public void pullLaunchAppList(String packName){
        AppConfig.getInstance().pullLaunchAppList(packName);
    }

    public void setLogFlag(boolean isLog){
        AppConfig.getInstance().setLogFlag(isLog);
    }

    public boolean isMoreGameBtn(){
        return AppConfig.getInstance().isMoreGameBtn();
    }

    public void openFeedback(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(final String key){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openFeedback(key);
            }
        });
    }

    public void openFeedback(final String key, final String value){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openFeedback(key, value);
            }
        });
    }

    public void openExitGame(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openExitGame();
            }
        });
    }

    public void openMoreGame(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openMoreGame();
            }
        });
    }

    public void openRank(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openRank();
            }
        });
    }

    public void openAppraise(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openAppraise();
            }
        });
    }

    public void openMarket(final String url){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openMarket(url);
            }
        });
    }

    public void openDialogWeb(final String url, final String title){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openDialogWeb(url, title);
            }
        });
    }

    public void openAd(final String name){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openAd(name);
            }
        });
    }

    public void openAd(final String name, final int width, final int height, final int x, final int y){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openAd(name, width, height, x, y);
            }
        });
    }


    public void closeAd(final String androidId){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().closeAd(androidId);
            }
        });
    }

    public void netCashEnterWallet(){
        AppConfig.getInstance().netCashEnterWallet();
    }

    public void getMailConfig(String code){
        AppConfig.getInstance().getMailConfig(code);
    }

    public boolean isAdBeOpenInLevel(String keyId,int level){
        return AppConfig.getInstance().isAdBeOpenInLevel(keyId, level);
    }

    public boolean isAdTypeExist(String parentKey) {
        return AppConfig.getInstance().isAdTypeExist(parentKey);
    }

    public boolean isBillingPointExist(String parentKey){
        return AppConfig.getInstance().isBillingPointExist(parentKey);
    }

    public void  netCashAwardCoins(final int coin){
        AppConfig.getInstance().netCashAwardCoins(coin);
    }

    public void netCashGetCoins(){
        AppConfig.getInstance().netCashGetCoins();
    }

    public void netCashLogin(){
        AppConfig.getInstance().netCashLogin();
    }

    public void showYXDebugDialog(){
        // Goes through ActivityInvoker, which init() gave this activity.
        ActivityInvoker.getInstance().showDebugDialog();
    }

    public int getDefaultPayType() {
        return AppConfig.getInstance().getDefaultPayType();
    }

    public void getBlackConfig(String code){
        AppConfig.getInstance().getBlackConfig(code);
    }

    public void openMiniProgram(final String appId, final String mp){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openMiniProgram(appId, mp);
            }
        });
    }

    public void OpenWebGLGame(String url) {
        AppConfig.getInstance().OpenWebGLGame(url);
    }

    public void setALiYunUpData(String key){
        AppConfig.getInstance().setALiYunUpData(key);
    }

    public void  setGameSystemUrl(final String levelName,final String password){
        AppConfig.getInstance().setGameSystemUrl(levelName, password);
    }

    public void setGameSystemUrl(String url) {
        // The single-argument form supplies a fixed second argument, so callers only choose the
        // URL.
        AppConfig.getInstance().setGameSystemUrl(url, Base64DecryptUtils.decrypt(new byte[]{}, 50));
    }

    public void kafkaReport(int id, String key ){
        AppConfig.getInstance().kafkaReport(id, key);
    }

    public int getNetState(){
        return AppConfig.getInstance().getNetState();
    }

    public String getDnid() {
        return AppConfig.getInstance().getDnid();
    }

    public void getHbGroupMsg(int type, String postData){
        AppConfig.getInstance().getHbGroupMsg(type, postData);
    }


    public void gameSystemLogin(String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp, String param, String userId, String mobi, String userType){
        // All login overloads use request code 1001. The versions without a level name pass an
        // empty string in its place.
        AppConfig.getInstance().gameSystemLogin(1001, "", phone, wxId, price, money, progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemLogin(String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp, HashMap<String,String> param, String userId, String mobi, String userType){
        AppConfig.getInstance().gameSystemLogin(1001, "", phone, wxId, price, money, progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemLogin(String levelName, String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp, HashMap<String,String> param, String userId, String mobi, String userType){
        AppConfig.getInstance().gameSystemLogin(1001, levelName, phone, wxId, price, money, progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemRegister(String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp, HashMap<String,String> param, String userId, String mobi, String userType){
        // Register sends the same 1001 code and field layout as login, with an empty level name.
        // AppConfig cannot tell the two calls apart from these arguments.
        AppConfig.getInstance().gameSystemLogin(1001, "", phone, wxId, price, money, progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemQuery(String levelName, String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp,HashMap<String,String> param,  String userId, String mobi, String userType){
        // Both full query overloads use code 1002, and the two versions differ only in whether
        // param is a map or a string.
        AppConfig.getInstance().gameSystemLogin(1002, levelName, phone, wxId , price, money,progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemQuery(String levelName, String phone, String wxId, String price, int money, int progression, int gameLevel, int startTimestamp, String param, String userId, String mobi, String userType){
        AppConfig.getInstance().gameSystemLogin(1002, levelName, phone, wxId, price, money, progression, gameLevel, startTimestamp, param, userId, mobi, userType);
    }

    public void gameSystemReport(String orderType, int timestampt,int chargeAmount,int coinAmount, HashMap<String, String> param, String userId, String mobi){
        // Both report overloads use code 2001, and differ only in the type of param.
        AppConfig.getInstance().gameSystemReport(2001, orderType, timestampt, chargeAmount, coinAmount, param, userId, mobi);
    }

    public void gameSystemReport(String orderType, int timestampt,int chargeAmount,int coinAmount, String param, String userId, String mobi){
        AppConfig.getInstance().gameSystemReport(2001, orderType, timestampt, chargeAmount, coinAmount, param, userId, mobi);
    }

    public void gameSystemBind(String key1, String key2, String key3, String key4, String key5, int value) {
        AppConfig.getInstance().gameSystemBind(key1, key2, key3, key4, key5, value);
    }

    public void showToast(final String msg) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().showToast(msg);
            }
        });
    }

    public boolean isSupportSocialAgent(int type) {
        return AppConfig.getInstance().isSupportSocialAgent(type);
    }



    //获取微信信息
    public void getWeChatInfo(int type) {
        AppConfig.getInstance().getWeChatInfo(type);
    }

    public void login(int type) {
        // The result is not returned here. It is posted as a ResultWrapper with code 0 and the
        // success flag, and event() turns it into loginResultCallUnity on the main thread.
        AppConfig.getInstance().login(type, new AppConfig.ResultCallback() {
            @Override
            public void onResult(boolean isSucess, String value) {
                EventBus.getDefault().post(new ResultWrapper(0, isSucess));
            }
        });
    }

    public void loginAndGetUserInfo(int type) {
        // Posts code 2 with the flag and value. event() handles codes 1 and 2 the same way,
        // through getUserInfoResultCallUnity.
        AppConfig.getInstance().loginAndGetUserInfo(type, new AppConfig.ResultCallback() {
            @Override
            public void onResult(boolean isSucess, String value) {
                EventBus.getDefault().post(new ResultWrapper(2, isSucess, value));
            }
        });
    }

    //获取用户详细信息
    public void getUserInfo(int type) {
        // Posts code 1, which event() sends to getUserInfoResultCallUnity.
        AppConfig.getInstance().getUserInfo(type, new AppConfig.ResultCallback() {
            @Override
            public void onResult(boolean isSucess, String value) {
                EventBus.getDefault().post(new ResultWrapper(1, isSucess, value));
            }
        });
    }

    //打开微信客服
    public void openWxCustomer(String username,String type) {
        // The callback's success flag is ignored. Only two fields parsed from value are forwarded,
        // as ResultWrapper code 22.
        AppConfig.getInstance().openWxCustomer(username,type, new AppConfig.ResultCallback() {
            @Override
            public void onResult(boolean isSucess, String value) {
                // This local type hides the method parameter of the same name. If the JSON fails
                // to parse, both fields stay empty and code 22 is still posted.
                String type = "";
                String err_type = "";
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    type = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 88));
                    err_type = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 232));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new ResultWrapper(22, type, err_type));
            }
        });
    }

    public void openWxCustomerResultCallUnity(String key,String key2) {
        // key and key2 are joined by a separator, logged at error level through Logger2, and sent
        // to Unity as one string.
        StringBuilder sb= new StringBuilder();
        sb.append(key);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 60));
        sb.append(key2);
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 64),Base64DecryptUtils.decrypt(new byte[]{}, 238) + sb.toString());
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 184), sb.toString());
    }

    public void openPrivacyPolicy(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openUserAgreement(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openUserAgreement();
            }
        });
    }


    public void openUserAgreementNoCompany(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openUserAgreementByWeb(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openUserAgreementByWeb();
            }
        });
    }
    public void openActivityPage(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openActivityPage();
            }
        });
    }
    public void openActivityNotice(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openActivityNotice();
            }
        });
    }

    public void openClientCenter(String key, String value, boolean flag) {
        AppConfig.getInstance().openClientCenter(key, value, flag);
    }

    public void openDB() {
        AppConfig.getInstance().openDB();
    }

    //获取版本号
    public String getVerName() {
        return AppConfig.getInstance().getVerName();
    }

    public void getLoginNoticeConfig() {
        AppConfig.getInstance().getLoginNoticeConfig();
    }

    public void getGameNoticeConfig() {
        AppConfig.getInstance().getGameNoticeConfig();
    }

    //获取当前设备电量
    public  int getCurBatteryLev(){
        return AppConfig.getInstance().getCurBatteryLev();
    }

    public int getMarketType(){
        return AppConfig.getInstance().getMarketType();
    }

    public  void  setTjParameter(String channel){
        AppConfig.getInstance().setTjParameter(channel);
    }
    public  void  setCommonParameter(String key){
        AppConfig.getInstance().setCommonParameter(key);
    }

    //获取玩家游戏等级
    public  void  getAccountLevel(){
        AppConfig.getInstance().getAccountLevel();
    }
    public boolean getConsumeOrderSwitch(){
        return AppConfig.getInstance().getConsumeOrderSwitch();
    }

    public void setConsumeOrderSwitch(boolean value) {
        AppConfig.getInstance().setConsumeOrderSwitch(value);
    }

    public void getProdouctData() {
        AppConfig.getInstance().getProdouctData();
    }

    public boolean isPatch(){
        return AppConfig.getInstance().isPatch();
    }

    public boolean isSupportExit() {
        return AppConfig.getInstance().isSupportExit();
    }

    public void setDomainType(int isIntra) {
        AppConfig.getInstance().setDomainType(isIntra);
    }

    public String consumePayOrder(String sku) {
        return AppConfig.getInstance().consumePayOrder(sku);
    }

    public void checkOrderId(String orderId) {
        AppConfig.getInstance().checkOrderId(orderId);
    }

    public String getBuyChannel() {
        return AppConfig.getInstance().getBuyChannel();
    }

    public void netCashGetWithDrawConfig() {
        AppConfig.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashGetUserInfo(String key, String value) {
        AppConfig.getInstance().netCashGetUserInfo(key,value);
    }

    public void netCashGetRequireWithDraw(String key1, String key2, int key3) {
        AppConfig.getInstance().netCashGetRequireWithDraw(key1,key2,key3);
    }

    public void netCashGetRequireWithDraw(String key1, String key2, float key3) {
        AppConfig.getInstance().netCashGetRequireWithDraw(key1,key2,key3);
    }

    public void netCashGetRecordRequire(String key) {
        AppConfig.getInstance().netCashGetRecordRequire(key);
    }

    public void netCashBindWX(String key1, String key2, String key3, String key4) {
        AppConfig.getInstance().netCashBindWX(key1,key2,key3,key4);
    }

    public void netCashBindAL(String key) {
        AppConfig.getInstance().netCashBindAL(key);
    }

    public void netCashGetNewWithDraw(String key, String key2, float key3) {
        AppConfig.getInstance().netCashGetNewWithDraw(key,key2,key3);
    }

    public void netCashCustomWithDraw(String key, float key2) {
        AppConfig.getInstance().netCashCustomWithDraw(key,key2);
    }

    public void netCashWXLogin(String key1,String key2,String key3,String key4) {
        AppConfig.getInstance().netCashWXLogin(key1,key2,key3,key4);
    }

    public void  exposure(String id,String key){
        AppConfig.getInstance().exposure(id,key);
    }

    public void netCashWithDrawCoins(String key, int key2, float key3) {
        AppConfig.getInstance().netCashWithDrawCoins(key,key2,key3);
    }

    public  void setPayZfbFirst(){
        AppConfig.getInstance().setPayZfbFirst();
    }

    public  void setPayWxFirst(){
        AppConfig.getInstance().setPayWxFirst();
    }

    public boolean redeemEnable() {
        return AppConfig.getInstance().redeemEnable();
    }

    public void pvpBindWX(String key1, String key2, String key3) {
        AppConfig.getInstance().pvpBindWX(key1,key2,key3);
    }

    public void pvpLogin(String appId, String key1, String key2) {
        AppConfig.getInstance().pvpLogin(appId,key1,key2);
    }

    public void pvpWithDraw(String key1) {
        AppConfig.getInstance().pvpWithDraw(key1);
    }

    public void pvpWithDrawList(int key1, int key2) {
        AppConfig.getInstance().pvpWithDrawList(key1,key2);
    }

    public void pvpAdReport(int value) {
        AppConfig.getInstance().pvpAdReport(value);
    }

    public void pvpGameStart(String key) {
        AppConfig.getInstance().pvpGameStart(key);
    }

    public void pvpReceiveAward(String key) {
        AppConfig.getInstance().pvpReceiveAward(key);
    }

    public void pvpTicketReport(int key1, int key2) {
        AppConfig.getInstance().pvpTicketReport(key1, key2);
    }

    public  void inviteBindWX(String key1, String key2, String key3, String key4) {
        AppConfig.getInstance().inviteBindWX(key1,key2,key3,key4);
    }

    public void inviteWithDraw(int key1, float key2) {
        AppConfig.getInstance().inviteWithDraw(key1,key2);
    }

    public void inviteGetRankInfo() {
        AppConfig.getInstance().inviteGetRankInfo();
    }

    public void getInviteInfo() {
        AppConfig.getInstance().getInviteInfo();
    }

    public void  showPayFailDialog(){
        AppConfig.getInstance().showPayFailDialog();
    }

    public void getInviteDevoteList(int key1, int key2) {
        AppConfig.getInstance().getInviteDevoteList(key1,key2);
    }

    public void getInviteDrawList(int key1, int key2) {
        AppConfig.getInstance().getInviteDrawList(key1,key2);
    }

    public boolean openNotificationSettings(){
        return AppConfig.getInstance().openNotificationSettings();
    }

    public boolean  checkHasCutout() throws IllegalAccessException, InvocationTargetException{
        // The checked reflection exceptions come from AppConfig.checkHasCutout and are passed on
        // to the caller unchanged.
        return AppConfig.getInstance().checkHasCutout();
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException{
        return AppConfig.getInstance().getScreenSafeRect();
    }

    public int getIsHarmonyOs() {
        return AppConfig.getInstance().getIsHarmonyOs();
    }

    public void updateADCfg() {
        AppConfig.getInstance().updateADCfg();
    }

    public String wordFilter(String key) {
        return AppConfig.getInstance().wordFilter(key);
    }

    public void wordFilterUpdate() {
        AppConfig.getInstance().wordFilterUpdate();
    }

    public int openDeepLink(String url) {
        return AppConfig.getInstance().openDeepLink(url);
    }

    public String getOaid(){
        return AppConfig.getInstance().getOaid();
    }

    public String getImsi(){
        return AppConfig.getInstance().getImsi();
    }

    public String getIp(){
        return AppConfig.getInstance().getIp();
    }

    public  boolean getKeyEnable() {
        return AppConfig.getInstance().getKeyEnable();
    }

    public  void setKeyEnable(boolean key) {
        // The second argument is always 0, the same value onPause uses. onResume is the only
        // caller in this class that passes 600.
        AppConfig.getInstance().setKeyEnable(key,0);
    }

    public String getDefaultFeeInfo() {
        return AppConfig.getInstance().getDefaultFeeInfo();
    }



    public void setHideAdFlag(int value) {
        AppConfig.getInstance().setHideAdFlag(value);
    }

    public String getFeeInfoByType(int type) {
        return AppConfig.getInstance().getFeeInfoByType(type);
    }


    public String getDefaultFeeItem(int index) {
        return AppConfig.getInstance().getDefaultFeeItem(index);
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        return AppConfig.getInstance().getFeeItemByTypeAndId(type, id);
    }

    public void getLostOrderData() {
        AppConfig.getInstance().getLostOrderData();
    }

    public String getCustomSwitch(String code) {
        return AppConfig.getInstance().getCustomSwitch(code);
    }


    public int getHideAdFlag() {
        return AppConfig.getInstance().getHideAdFlag();
    }

    public void getUserSysInfo(String code) {
        AppConfig.getInstance().getUserSysInfo(code);
    }



    public String getXyxConfigString() {
        return AppConfig.getInstance().getXyxConfigString();
    }


    public void getSurveyWinConfig() {
        AppConfig.getInstance().getSurveyWinConfig();
    }

    public int getSurveyResState() {
        return AppConfig.getInstance().getSurveyResState();
    }



    public void openQuestionH5(String code) {
        AppConfig.getInstance().openQuestionH5(code);
    }

    public void getSurveyVerForNet() {
        AppConfig.getInstance().getSurveyVerForNet();
    }

    public String getOpenGLVersion() {
        return AppConfig.getInstance().getOpenGLVersion();
    }

    public void openSurveyH5(String code) {
        AppConfig.getInstance().openSurveyH5(code);
    }

    public void gameHolidays() {
        AppConfig.getInstance().gameHolidays();
    }

    public String getWifiSSID() {
        return AppConfig.getInstance().getWifiSSID();
    }

    public String getCity() {
        return AppConfig.getInstance().getCity();
    }


    public boolean isPayReady() {
        return AppConfig.getInstance().isPayReady();
    }


    public void setTrackArtifact(String key) {
        AppConfig.getInstance().setTrackArtifact(key);
    }



    public void openQuestionnaire(String code) {
        AppConfig.getInstance().openQuestionnaire(code);
    }

    public void openYsAd(final String androidId,final int width,final int height,final int x,final int y){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openYsAd(androidId,width,x,y);
            }
        });
    }

    public void openYsAd(final String androidId,final int width,final int height,final int x,final int y,final int limit){
        // This six-argument form forwards height as well as limit to openYsAdLimitSize.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().openYsAdLimitSize(androidId,width,height,x,y,limit);
            }
        });
    }

    public void setAccountId(String code) {
        AppConfig.getInstance().setAccountId(code);
    }

    public int getButtonType(int code) {
        return AppConfig.getInstance().getButtonType(code);
    }




    public void setGameName(String key){
        AppConfig.getInstance().setGameName(key);
    }

    public void setSceneName(String key){
        AppConfig.getInstance().setSceneName(key);
    }

    public void requestXyxConfig(String key){
        AppConfig.getInstance().requestXyxConfig(key);
    }


    public  void getCashConfig(){
        AppConfig.getInstance().getCashConfig();
    }

    public void cashMoney(int value, String key, String key2, float key3,int value2) {
        AppConfig.getInstance().cashMoney(value,key,key2,key3,value2);
    }

    public void netCashQuickAward(int value, String key, int value2) {
        AppConfig.getInstance().netCashQuickAward(value,key,value2);
    }



    public  void  getChatList(){
        AppConfig.getInstance().getChatList();
    }

    public void netCashLimitWithdraw(int value, float key2) {
        // The two-argument withdraw overloads fill in a fixed first argument, so the caller only
        // supplies the number and the amount.
        AppConfig.getInstance().netCashLimitWithdraw(Base64DecryptUtils.decrypt(new byte[]{}, 133),value,key2);
    }
    public void netCashWithdraw( int value, float key2) {
        AppConfig.getInstance().netCashWithdraw(Base64DecryptUtils.decrypt(new byte[]{}, 125),value,key2);
    }

    public void netCashLimitWithdraw(String key, int value, float key2) {
        AppConfig.getInstance().netCashLimitWithdraw(key,value,key2);
    }

    public void netCashWithdraw(String key, int value, float key2) {
        AppConfig.getInstance().netCashWithdraw(key,value,key2);
    }

    public void  downloadApp(String downUrl){
        AppConfig.getInstance().downloadApp(downUrl);
    }



    public void initGameConfig(int value) {
        AppConfig.getInstance().initGameConfig(value);
    }

    public void closeAccount() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().closeAccount();
            }
        });
    }



    public String getLsn() {
        return AppConfig.getInstance().getLsn();
    }


    public void closeMSGAD(String androidId) {
        AppConfig.getInstance().closeMSGAD(androidId);
    }

    public int getVideoLimitOpenNum() {
        return AppConfig.getInstance().getVideoLimitOpenNum();
    }

    public void showMsgAD(String androidId,String key2) {
        AppConfig.getInstance().showMsgAD(androidId,key2);
    }

    public boolean isAdReady(String key){
        return AppConfig.getInstance().isAdReady(key);
    }

    public void   orderPayWithType(int value ,int pay_type, int goods_id,String u_id){
        // value, pay_type, goods_id and u_id are not declared final but are effectively final, so
        // the Runnable can capture them.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPayWithType(value,pay_type,goods_id,u_id);
            }
        });
    }

    public void orderPay(final int id) {
        // Every orderPay overload is deferred through MainHandler.post and returns nothing.
        // Payment outcomes reach Unity only through PayResultCallUnity, which event() calls for
        // ResultWrapper code 11.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id);
            }
        });
    }

    public void orderPay(final int id, final int payType) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, payType);
            }
        });
    }

    public void orderPay(final int id, final String extras) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, extras);
            }
        });
    }

    public void orderPay(final int id, final int payType, final String extras) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, payType, extras);
            }
        });
    }

    public void orderPay(final int id, final int payType, final int amount, final String extras) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, payType, amount, extras);
            }
        });
    }

    public void orderPay(final int id, final int payType, final String payName, final String payDesc,
                         final int amount, final String userId, final String extras, final String extraInfo) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, payType, payName, payDesc, amount, userId, extras, extraInfo);
            }
        });
    }

    public void orderPay(final int id, final int payType, final String payName, final String payDesc,
                         final int amount, final String userId, final String extras, final String extraInfo,
                         final String custom) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, payType, payName, payDesc, amount, userId, extras, extraInfo, custom);
            }
        });
    }

    public void orderPay(final HashMap<String, String> params) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(final int id, final HashMap<String, String> params) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(id, params);
            }
        });
    }

    public void orderPay(final String json) {
        // The JSON is passed to AppConfig as raw text; it is not parsed or checked here.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().orderPay(json);
            }
        });
    }

    public void  getOrderData(String orderId){
        AppConfig.getInstance().getOrderData(orderId);
    }

    public void inviteVisit() {
        AppConfig.getInstance().inviteVisit();
    }

    public void inviteShare() {
        AppConfig.getInstance().inviteShare();
    }

    public void inviteADReport(int value) {
        AppConfig.getInstance().inviteADReport(value);
    }

    public void inviteLogin() {
        AppConfig.getInstance().inviteLogin();
    }

    public void invitePassReport(int index) {
        AppConfig.getInstance().invitePassReport(index);
    }

    public int getGiftCtrlFlagUse(int key) {
        return AppConfig.getInstance().getGiftCtrlFlagUse(key);
    }

    public String getChannel() {
        return AppConfig.getInstance().getChannel();
    }

    public void getVerForNet(){
        AppConfig.getInstance().getVerForNet();
    }

    public void  reportBalance(final int code, final int money){
        AppConfig.getInstance().reportBalance(code, money);
    }

    public String getUnshippedOrderList() {
        return AppConfig.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        AppConfig.getInstance().getUnshippedOrderListInThread();
    }

    public void ClearPayList(int goods_id) {
        // Removes only the first matching goods id, so two purchases of id 7 need two calls. An id
        // that is not in the list leaves the list unchanged.
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i).intValue() == goods_id) {
                payList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeIdList(String tradeId) {
        // Matching uses contains, so "A1" also removes "A12" followed by the separator and a goods
        // id if that entry comes first. Only one entry is removed per call.
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeInfoList(String tradeId) {
        // Same first-substring-match removal as ClearTradeIdList, applied to the entries that also
        // carry the price.
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public String[] GetLostTradeIdList() {
        // Copies the list into a new array so Unity gets a snapshot. Each entry is also logged at
        // error level. An empty list gives an empty array.
        String[] list = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 232) + tradeList.get(i));
            list[i] = tradeList.get(i);
        }
        return list;
    }

    public String[] GetLostTradeInfoList() {
        // Snapshot copy of tradeInfoList in the same order, without logging.
        String[] list = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            list[i] = tradeInfoList.get(i);
        }
        return list;
    }

    public int[] GetPayList() {
        // Unboxes each Integer into a new int array in purchase order.
        int[] list = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            list[i] = payList.get(i).intValue();
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ResultWrapper resultWrapper) {
        if (null != resultWrapper) {
            Object[] args= resultWrapper.getArgs();
            switch (resultWrapper.getCode()) {
                case 0:
                    loginResultCallUnity((Boolean) args[0]);
                    break;
                // Codes 1 and 2 share one handler, so the user-info and login-with-info results
                // arrive at Unity in the same form.
                case 1:
                case 2:
                    getUserInfoResultCallUnity((Boolean) args[0],(String) args[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((Boolean) args[0]);
                    break;
                case 4:
                    requestGameParamCallUnity((String) args[0],(Integer) args[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((Integer) args[0],(Integer) args[1],(String) args[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) args[0], (String) args[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((Integer) args[0],(String) args[1],(String) args[2]);
                    break;
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                // There is no case for code 10; it falls to the default and is ignored.
                case 11:
                    PayResultCallUnity((String) args[0], (Integer) args[1],(String) args[2],(String) args[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) args[0], (String) args[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) args[0],(String) args[1],(String) args[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((Integer) args[0],(String) args[1],(String) args[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) args[0], (String) args[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) args[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                // There is no case for code 19; it falls to the default and is ignored.
                case 20:
                    onAdStart((Boolean) args[0],(String) args[1]);
                    break;
                case 21:
                    msgAdResultCall((String) args[0]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) args[0],(Integer) args[1],(String) args[2]);
                    break;
                //实名认证回调
                case 24:
                    authCertifyCallUnity((String) args[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) args[0], (String) args[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) args[0], (String) args[1]);
                    break;
                case 27:
                    questionnaireUnity((Boolean) args[0]);
                    break;
                case 28:
                    accountLevelUnity((String) args[0]);
                    break;
                // Any code without a case, including negative numbers and codes above 28, is
                // dropped silently.
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
            // Only the part after the first separator is sent, and anything after a second
            // separator is lost. If the separator is missing, split returns one element and
            // reading index 1 throws.
            String value = message.split(Base64DecryptUtils.decrypt(new byte[]{}, 98))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 97), value);
        } else if (!TextUtils.isEmpty(message) && message.contains(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
            String value = message.split(Base64DecryptUtils.decrypt(new byte[]{}, 237))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 234) + value);
        } else if (!TextUtils.isEmpty(message) && message.contains(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
            String value = message.split(Base64DecryptUtils.decrypt(new byte[]{}, 80))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 158) + value);
        }
    }

    public void getUserInfoResultCallUnity(boolean isSucess, String err_type) {
        // A fixed suffix chosen by isSucess is appended, so Unity gets the value followed by a
        // success or failure marker. A null err_type becomes the text "null" first.
        if (isSucess) err_type = err_type + HexDecryptUtils.decrypt(new byte[]{}, 98);
        else err_type = err_type + HexDecryptUtils.decrypt(new byte[]{}, 178);
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 129) + err_type);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 205), err_type);
    }

    public void  requestPvpInfoCallUnity(int isSucess,String wx_code,String name) {
        // Sends the status, code and name in that order, joined by fixed fragments. Reached
        // through ResultWrapper code 15.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 199), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 25) + wx_code + Base64DecryptUtils.decrypt(new byte[]{}, 134) + name);
    }

    public void  requestInviteInfoCallUnity(int isSucess,String wx_code,String name) {
        // Same layout as the PVP message, for ResultWrapper code 8.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 143), isSucess + HexDecryptUtils.decrypt(new byte[]{}, 202) + wx_code + Base64DecryptUtils.decrypt(new byte[]{}, 90) + name);
    }

    public void  requestNetCashInfoCallUnity(int isSucess,String wx_code,String name) {
        // Same layout again, for ResultWrapper code 7.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 226), isSucess + Base64DecryptUtils.decrypt(new byte[]{}, 223) + wx_code + HexDecryptUtils.decrypt(new byte[]{}, 69) + name);
    }

    public void  requestCashInfoCallUnity(int isSucess,int cash,String name) {
        // The order differs from the three methods above: name first, then the status, then the
        // cash amount. Reached through ResultWrapper code 5.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 9), name + HexDecryptUtils.decrypt(new byte[]{}, 12) + isSucess + HexDecryptUtils.decrypt(new byte[]{}, 183) + cash);
    }

    public void  questionnaireUnity(boolean key) {
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 54) + key);
        // The boolean is sent as "true" or "false". Reached through ResultWrapper code 27.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 97), ""+key);
    }



    public void loginResultCallUnity(boolean isSucess) {
        // Unity receives one of two fixed strings, not the boolean itself.
        String ret = isSucess ? Base64DecryptUtils.decrypt(new byte[]{}, 106) : Base64DecryptUtils.decrypt(new byte[]{}, 255);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 136), ret);
    }

    /**
     * Builds a purchase result message. Only the first recognised result records the purchase in
     * payList, tradeList and tradeInfoList. An unrecognised result keeps the default text. result
     * must not be null, because equals is called on it.
     */
    public void PayResultCallUnity(String result,int goods_id,String price, String orderNo) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 81);
        if (result.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))) {
            // All three lists get one entry for the same purchase, so a later clear needs one call
            // per list.
            payList.add(goods_id);
            tradeList.add(orderNo+HexDecryptUtils.decrypt(new byte[]{}, 53)+goods_id);
            tradeInfoList.add(orderNo+HexDecryptUtils.decrypt(new byte[]{}, 50)+goods_id+HexDecryptUtils.decrypt(new byte[]{}, 217) + price);
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 102) + orderNo+HexDecryptUtils.decrypt(new byte[]{}, 39) + goods_id + Base64DecryptUtils.decrypt(new byte[]{}, 199) + price);
            msg = goods_id + Base64DecryptUtils.decrypt(new byte[]{}, 182) + price;
        } else if (result.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
            msg = goods_id + HexDecryptUtils.decrypt(new byte[]{}, 68) + price;
        } else if (result.equals(HexDecryptUtils.decrypt(new byte[]{}, 81))) {
            msg = goods_id + HexDecryptUtils.decrypt(new byte[]{}, 177) + price;
        }
        // The order number is always appended last, whichever result branch ran, including the
        // default.
        msg = msg + HexDecryptUtils.decrypt(new byte[]{}, 193) + orderNo;
        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 245) + msg);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 78), msg);
    }

    public void  requestGetSceneNameCallUnity(){
        // Sends an empty payload; the method name alone tells Unity what is requested. Reached
        // through ResultWrapper code 9.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 73),HexDecryptUtils.decrypt(new byte[]{}, 0), "");
    }

    public void requestPushInfoCallUnity(boolean isPush){
        String ret;
        // Unity gets one of two fixed strings chosen by the flag. Reached through ResultWrapper
        // code 3.
        if (isPush){
            ret = HexDecryptUtils.decrypt(new byte[]{}, 120);
        }else{
            ret = HexDecryptUtils.decrypt(new byte[]{}, 78);
        }
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 30), ret);
    }

    public void requestApkUpdateCallUnity(String value){
        // Forwards the value unchanged. Reached through ResultWrapper code 17.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 83), value);
    }

    public void requestGetNodeInfoCallUnity(){
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 132));
        // Logs, then sends an empty payload. Reached through ResultWrapper code 18.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 16), "");
    }

    public void requestCDKeyCallUnity(String info,String key1,String key2){
        // Joins info, key1 and key2 with separators in that order. Reached through ResultWrapper
        // code 14.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 234), info + Base64DecryptUtils.decrypt(new byte[]{}, 122) + key1 + Base64DecryptUtils.decrypt(new byte[]{}, 227) + key2);
    }

    public void requestQuestionCallUnity(String info,String key1){
        // Joins info and key1 with one separator. Reached through ResultWrapper code 13.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 21), info + Base64DecryptUtils.decrypt(new byte[]{}, 119) + key1);
    }

    public void requestSurveyCallUnity(String info,String key1){
        // Same two-part layout as the question callback, for ResultWrapper code 16.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 68), info + Base64DecryptUtils.decrypt(new byte[]{}, 41) + key1);
    }

    public void requestHbGroupInfoCallUnity(int info,String key1, String key2){
        // Sends the number first, then the two strings, joined by separators. Reached through
        // ResultWrapper code 12.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 3), info + Base64DecryptUtils.decrypt(new byte[]{}, 117) + key1 + Base64DecryptUtils.decrypt(new byte[]{}, 179) + key2);
    }

    public void onAdStart(boolean success, String adId){
        // Boolean.toString gives "true" or "false", followed by a separator and the ad id, so a
        // successful start of ad "a1" begins with "true". Reached through ResultWrapper code 20.
        String adJson = Boolean.toString(success) + Base64DecryptUtils.decrypt(new byte[]{}, 88) + adId;
        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 253) + adJson);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 190), adJson);
    }

    public void init() {
        // Order matters: ActivityInvoker gets the activity first, then gameManager is assigned and
        // given this context. Last, AppConfig is registered on the Lifecycle from gameLifecycle so
        // it receives later state changes.
        ActivityInvoker.getInstance().setActivity(this);
        gameManager = AppConfig.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    // 右上角透明区域：2秒内连续点击5次后，按配置反射调用指定类的方法
    public void test() {
        FrameLayout.LayoutParams lp;
        // The overlay has a transparent background, so it can be tapped without being seen over
        // the Unity view.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickStartTime2 = System.currentTimeMillis();
                // The window is measured from the first tap, not between taps. Taps at 0, 300,
                // 600, 900 and 1200 ms count 1 to 5 and trigger. A fifth tap at 2100 ms instead
                // falls to the else branch and restarts the count at 1.
                if (clickStartTime2 - clickStartTime < 2000) {
                    clickTime++;

                    if (clickTime >= 5) {
                        // Both counters reset before the reflective call, so an exception there
                        // still leaves the next tap starting a fresh window.
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 139));
                        // The class name comes from ReportHelper under a fixed key. A null or
                        // unknown name makes Class.forName throw, which the catch below logs.
                        String key = ReportHelper.obtain().queryKey(Base64DecryptUtils.decrypt(new byte[]{}, 122));
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 83) + key);
                        try {
                            // newInstance needs an accessible no-argument constructor. The method
                            // is then looked up with a single Activity parameter and invoked with
                            // this activity.
                            Class clz = Class.forName(key);
                            Object o = clz.newInstance();
                            Class[] argsTypes = new Class[]{Activity.class};
                            Object[] objects = new Object[]{GameActivity.this};
                            String methodName = ReportHelper.obtain().queryPair(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 234));
                            // If ReportHelper returns an empty or null method name, a fixed
                            // default name is used instead.
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = Base64DecryptUtils.decrypt(new byte[]{}, 238);
                            }
                            Method report = clz.getMethod(methodName, argsTypes);
                            report.invoke(o, objects);
                        } catch (Exception e) {
                            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 132) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the 2-second window starts a new window at this tap with a
                    // count of 1.
                    clickTime = 1;
                    clickStartTime = clickStartTime2;
                }
                Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 204) + clickTime);
            }
        });

        // The overlay is 10 dp wide and 60 dp tall, converted to pixels for this screen's density.
        lp = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(this, 10),
                DensityUtils.dpToPx(this, 60)
        );

        // Anchored to the top-right corner of the content area.
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        // addContentView places the overlay above the views already in the content, so it receives
        // taps in its small area before the game does.
        addContentView(frameLayout, lp);
    }
}
