/*
 * Adapts the generic StatsAdapter calls to the Umeng SDK, forwarding page, profile, lifecycle,
 * event and game-economy calls to MobclickAgent or UMGameAgent. applicationOnCreate
 * pre-initialises UMConfigure with a key read from the app's manifest metadata and a device id
 * from DeviceInfoHelper. init then runs AnalyticsHelper.init and sets the inited flag. Only the
 * resume, pause and destroy forwards check that flag; the other forwards run whether or not init
 * has been called. Custom events pass through AnalyticsHelper.buildBaseParams before they reach
 * the SDK.
 */
package com.bellavex.t;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.core.data.StatsAdapter;
import stats.AnalyticsHelper;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.Logger2;

public class UmengAnalytics extends StatsAdapter {

    public static final String TAG = null;
    /**
     * Set by init and read only by onResume, onPause and onDestroy.
     */
    private boolean inited = false;

    /**
     * Index 0 holds the general device id and index 1 the MAC. Both stay null when context is
     * null; if the MAC lookup throws after the id succeeded, index 0 keeps the id.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void applicationOnCreate(Application application) {
        // The metadata key name is a decrypted constant, and getMetaDataString reads that key from
        // the application's metadata.
        UMConfigure.preInit(application, DeviceInfo.getMetaDataString(application, Base64DecryptUtils.decrypt(new byte[]{}, 169)), DeviceInfoHelper.getDeviceId());
    }

    @Override
    public void onPageStart(String s) {
        MobclickAgent.onPageStart(s);
    }

    @Override
    public void onPageEnd(String s) {
        MobclickAgent.onPageEnd(s);
    }

    @Override
    public void profileSignIn(String s) {
        MobclickAgent.onProfileSignIn(s);
    }

    @Override
    public void profileSignIn(String s, String s1) {
        MobclickAgent.onProfileSignIn(s, s1);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * AnalyticsHelper.init runs only on the first call, because later calls find inited already
     * true. The method returns true every time.
     */
    @Override
    public boolean init(Context context) {
        if (!inited) {
            AnalyticsHelper.init(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        // Before init, lifecycle calls return without reporting, so those events are dropped
        // rather than queued.
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // Activity destruction is reported to Umeng as a process kill.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    /**
     * msg is ignored here and in failLevel; only the level name reaches UMGameAgent.
     */
    @Override
    public void finishLevel(String level, String msg) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String msg) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String object, int amount, double price, int source) {
        UMGameAgent.bonus(object, amount, price, source);
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void setDebugMode(final boolean debugMode) {
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> params, int value) {
        MobclickAgent.onEventValue(context, event, params, value);
    }

    @Override
    public void event(Context context, String event) {
        // The cast selects the HashMap overload, so a call without parameters still goes through
        // base-parameter building.
        event(context, event, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String event, String val) {
        // The value is stored under the event name as its key, so event(ctx, "a", "b") sends {a=b}
        // plus the base parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put(event, val);
        event(context, event, params);
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> params) {
        // A raw HashMap is used so that the branch below can put an Integer value beside the
        // String values.
        final HashMap defaultParams = AnalyticsHelper.buildBaseParams(params);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 38) + event + HexDecryptUtils.decrypt(new byte[]{}, 164) + defaultParams);
        // For one specific event name with one specific key, a string amount is read, an entry is
        // removed and an Integer parsed from the amount is put in its place. Any exception, such
        // as parseInt failing on a missing or non-numeric amount, is printed, and the event is
        // still sent.
        if (TextUtils.equals(event, HexDecryptUtils.decrypt(new byte[]{}, 65)) && defaultParams.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
            try {
                String amount = (String) defaultParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                defaultParams.remove(HexDecryptUtils.decrypt(new byte[]{}, 86));
                defaultParams.put(HexDecryptUtils.decrypt(new byte[]{}, 234), Integer.parseInt(amount));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty parameter map is sent as null instead of an empty map.
        if (defaultParams.size() == 0) {
            MobclickAgent.onEventObject(context, event, null);
        } else {
            MobclickAgent.onEventObject(context, event, defaultParams);
        }
    }

    @Override
    public void pay(double coin, String currency, int platform, double amount, int source) {
        // source is mapped by convertPayType before Umeng sees it; coin, currency, platform and
        // amount pass through unchanged.
        UMGameAgent.pay(coin, currency, platform, amount, convertPayType(source));
    }

    @Override
    public void pay(double coin, double amount, int source) {
        UMGameAgent.pay(coin, amount, convertPayType(source));
    }

    /**
     * Codes 1..29 map to 21..49 (5 becomes 25) and codes 100..149 map to 50..99 (120 becomes 70).
     * Every other code, including 0 and negatives, maps to 1. The final check keeps every result
     * within 1..99.
     */
    private static int convertPayType(int pmt) {
        int ret = 1;
        if (pmt >= 1 && pmt <= 29) {
            ret = pmt + 20;
        } else if (pmt >= 100 && pmt < 150) {
            ret = pmt + 50 - 100;
        }
        if (ret <= 0 || ret >= 100) {
            ret = 1;
        }
        return ret;
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> events) {
        MobclickAgent.setFirstLaunchEvent(context, events);
    }
}
