/*
 * Relays each statistics callback it handles to the AdManager singleton and leaves the rest as
 * no-ops. The event overloads feed into one another: the name-only form passes an empty value, and
 * the name/value form builds a map with one entry or none. The map form then copies the map to
 * Object values, and trackEvents hands it to sendLog.
 */
package com.talmetec.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.core.data.StatsAdapter;
import app.core.data.device.task.AdManager;
import app.core.support.ui.util.Logger2;

public class AnalyticsAdapter extends StatsAdapter {

    @Override
    public boolean init(Context paramContext) {
        AdManager.getInstance().init(paramContext);
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application paramApplication) {
        // Stores the Application directly on AdManager's public context field.
        AdManager.getInstance().context = paramApplication;
    }

    @Override
    public void applicationOnCreate(Application paramApplication) {
        AdManager.getInstance().initStartTime();
    }

    @Override
    public void onCreate(Activity paramActivity) {
        AdManager.getInstance().updateLastTime();
    }

    @Override
    public void onResume(Activity paramActivity) {
        AdManager.getInstance().onResume(paramActivity);
    }

    @Override
    public void onPause(Activity paramActivity) {
        AdManager.getInstance().onPause(paramActivity);
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        // Activity destroy only triggers an AdManager flush.
        AdManager.getInstance().flush();
    }

    @Override
    public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
    }

    @Override
    public void setDebugMode(boolean paramBoolean) {
    }

    @Override
    public void setOpenGLContext(GL10 paramGL10) {
    }

    @Override
    public void event(Context paramContext, String paramString) {
        event(paramContext, paramString, "");
    }

    @Override
    public void event(Context paramContext, String paramString1, String paramString2) {
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            // The event name doubles as the key for its single value: event(ctx, "level_up", "5")
            // sends {level_up=5}, and an empty or null value sends an empty map.
            if (!TextUtils.isEmpty(paramString2)) {
                paramMap.put(paramString1, paramString2);
            }
            event(paramContext, paramString1, paramMap);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void eventValue(Context paramContext, String paramString, HashMap<String, String> paramMap, int paramInt) {
    }

    @Override
    public synchronized void event(Context paramContext, String paramString, HashMap<String, String> paramMap) {
        try {
            HashMap<String, Object> paramMap2 = new HashMap<>();
            // A null paramMap makes putAll throw, and the catch below prints and logs it.
            paramMap2.putAll(paramMap);
            trackEvents(paramString, paramMap2);
        } catch (Throwable ex) {
            ex.printStackTrace();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 124) + ex);
        }
    }

    /**
     * Static and locked on the class, so calls from different adapter instances are serialised
     * too.
     */
    public static synchronized void trackEvents(String paramString, Map<String, Object> paramMap) {
        AdManager.getInstance().sendLog(paramString, paramMap);
    }

    @Override
    public void realTimeUpload(String paramString, HashMap<String, Object> paramMap) {
        // realTimeUpload and crashUpload use send and trackEvent, not the sendLog path that event
        // takes.
        AdManager.getInstance().send(paramString, paramMap);
    }

    @Override
    public void crashUpload(String paramString, HashMap<String, Object> paramMap) {
        AdManager.getInstance().trackEvent(paramString, paramMap);
    }

    @Override
    public void setPlayerLevel(int paramInt) {
    }

    @Override
    public void startLevel(String paramString) {
        // reportStat gets 0 for start, 1 for finish and -1 for fail; a start has no second string,
        // so an empty one is passed.
        AdManager.getInstance().reportStat(0, paramString, "");
    }

    @Override
    public void finishLevel(String paramString1, String paramString2) {
        AdManager.getInstance().reportStat(1, paramString1, paramString2);
    }

    @Override
    public void failLevel(String paramString1, String paramString2) {
        AdManager.getInstance().reportStat(-1, paramString1, paramString2);
    }

    @Override
    public void pay(double paramDouble1, double paramDouble2, int paramInt) {
    }

    @Override
    public void pay(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2) {
    }

    @Override
    public void bonus(double paramDouble, int paramInt) {
    }

    @Override
    public void bonus(String paramString, int paramInt1, double paramDouble, int paramInt2) {
    }

    @Override
    public void buy(String paramString, int paramInt, double paramDouble) {
    }

    @Override
    public void use(String paramString, int paramInt, double paramDouble) {
    }

    @Override
    public void setAccountId(String paramString) {
        AdManager.getInstance().savePref(paramString);
    }

    @Override
    public void profileSignIn(String paramString) {
    }

    @Override
    public void profileSignIn(String paramString1, String paramString2) {
    }

    @Override
    public void profileSignOff() {
    }

    @Override
    public void trackCommonParameter(Map<String, Object> paramMap) {
        // Common parameters go in as a map through pushMap, and custom ones go in as a raw string
        // through pushRaw.
        AdManager.getInstance().pushMap(paramMap);
    }

    @Override
    public void trackCustomParameter(String paramString) {
        AdManager.getInstance().pushRaw(paramString);
    }
}
