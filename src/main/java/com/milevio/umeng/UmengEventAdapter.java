/*
 * Forwards analytics events to Umeng's MobclickAgent and purchases to UMGameAgent, while the
 * activity lifecycle hooks do nothing. init sets up AnalyticsHelper, and event later uses it to
 * build the extra parameter map. event picks a label from the incoming event name and copies the
 * parameters, turning some values into integers. It then adds device and channel fields from
 * DeviceInfoHelper and reports under a name composed from the label and parameter values, or under
 * the plain incoming name when no label matched.
 */
package com.milevio.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;

import app.data.model.SdkModule;
import stats.AnalyticsHelper;
import app.core.support.ui.util.Logger2;

public class UmengEventAdapter extends SdkModule {

    private static final String fallbackKey = null;

    @Override
    public void onCreate(Activity paramActivity) {
    }

    @Override
    public void onResume(Activity paramActivity) {
    }

    @Override
    public void onPause(Activity paramActivity) {
    }

    @Override
    public void onDestroy(Activity paramActivity) {
    }

    @Override
    public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
    }

    @Override
    public boolean init(Context paramContext) {
    	// Logs before handing the context to AnalyticsHelper, and returns true without checking
    	// the helper's outcome.
    	Logger2.logInfo( HexDecryptUtils.decrypt( new byte[]{}, 79), Base64DecryptUtils.decrypt( new byte[]{}, 140) );
        AnalyticsHelper.init(paramContext);
        return true;
    }

    @Override
    public void event(Context paramContext, String paramString) {
    }

    @Override
    public void event(Context paramContext, String paramString1, String paramString2) {
    }

    @Override
    public void event(Context paramContext, String paramString, HashMap<String, String> paramMap) {

        Logger2.logInfo( HexDecryptUtils.decrypt( new byte[]{}, 61), Base64DecryptUtils.decrypt( new byte[]{}, 159) + paramString );

        // str stays empty unless the event name equals one of the six constants below, and an
        // empty str later selects the plain-name branch.
        String str = "";
        HashMap paramMap3;
        Iterator paramIterator;
        String paramString3, paramString4;
        // paramString must be non-null because equals is called on it; the constants are checked
        // in order and the first match wins.
        if (paramString.equals( Base64DecryptUtils.decrypt( new byte[]{}, 83) )) {
            str = HexDecryptUtils.decrypt( new byte[]{}, 137);
        } else if (paramString.equals(Base64DecryptUtils.decrypt( new byte[]{}, 22))) {
            str = HexDecryptUtils.decrypt( new byte[]{}, 170);
        } else if (paramString.equals(Base64DecryptUtils.decrypt( new byte[]{}, 229))) {
            str = Base64DecryptUtils.decrypt( new byte[]{}, 109);
        } else if (paramString.equals(HexDecryptUtils.decrypt( new byte[]{}, 20))) {
            str = Base64DecryptUtils.decrypt( new byte[]{}, 138);
        } else if (paramString.equals(Base64DecryptUtils.decrypt( new byte[]{}, 26))) {
            str = HexDecryptUtils.decrypt( new byte[]{}, 5);
        } else if (paramString.equals(HexDecryptUtils.decrypt( new byte[]{}, 240))) {
            str = Base64DecryptUtils.decrypt( new byte[]{}, 26);
        }
        // A new map is filled so the caller's paramMap is not changed, and it is left raw so it
        // can hold both Integer and String values.
        paramMap3 = new HashMap();
        paramIterator = paramMap.keySet().iterator();
        while (paramIterator.hasNext()) {
            paramString3 = (String) paramIterator.next();
            // One key is left out of the copy entirely.
            if ( HexDecryptUtils.decrypt( new byte[]{}, 159) .equals(paramString3)) {
                continue;
            }
            paramString4 = ((String) paramMap.get(paramString3));
            // Only keys containing the given substring and having a non-empty value are parsed.
            // For example, "42" becomes Integer 42, while "4.5" or "3000000000" make
            // Integer.valueOf throw NumberFormatException and stay text.
            if (paramString3.contains( HexDecryptUtils.decrypt( new byte[]{}, 157)) && !TextUtils.isEmpty(paramString4)) {
                // numeric values go out as integers, anything else as the original text
                try {
                    paramMap3.put(paramString3, Integer.valueOf(paramString4));
                } catch (Exception e) {
                    paramMap3.put(paramString3, paramString4);
                }
            } else {
                paramMap3.put(paramString3, paramString4);
            }
        }
        paramMap3.put(Base64DecryptUtils.decrypt( new byte[]{}, 198),  DeviceInfoHelper.getAdInfoId() );
        paramMap3.put( HexDecryptUtils.decrypt( new byte[]{}, 75), DeviceInfoHelper.getAppIdentity());
        paramMap3.put( HexDecryptUtils.decrypt( new byte[]{}, 56), DeviceInfoHelper.getChannelCode());
        // Serial and region are added only when non-empty, so their keys are simply absent
        // otherwise; the three fields above are put even if null.
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredDeviceSerial())) {
            paramMap3.put( HexDecryptUtils.decrypt( new byte[]{}, 132), DeviceInfoHelper.getStoredDeviceSerial());
        }
        if (!TextUtils.isEmpty(DeviceInfoHelper.getStoredRegion())) {
            paramMap3.put( HexDecryptUtils.decrypt( new byte[]{}, 61), DeviceInfoHelper.getStoredRegion());
        }

        Logger2.logInfo( HexDecryptUtils.decrypt( new byte[]{}, 39), Base64DecryptUtils.decrypt( new byte[]{}, 194) + paramString + HexDecryptUtils.decrypt( new byte[]{}, 8) + str + HexDecryptUtils.decrypt( new byte[]{}, 153) + paramMap3.toString());
        // eventMap, not paramMap3, is what reaches Umeng.
        HashMap eventMap = AnalyticsHelper.buildExtraParams(paramMap3);
        String paramString5;

        // With a matched label, up to two events are sent under composed names; without one, the
        // caller's name is used as is.
        if (str.length() > 0) {
            // For three specific event names, an extra event goes out first, named from constant
            // text, one parameter's value and the label; a missing parameter is concatenated as
            // the text null.
            if(paramString.equals(HexDecryptUtils.decrypt( new byte[]{}, 110))||paramString.equals(Base64DecryptUtils.decrypt( new byte[]{}, 66))||
                    paramString.equals(Base64DecryptUtils.decrypt( new byte[]{}, 92))){
                MobclickAgent.onEventObject(paramContext,  HexDecryptUtils.decrypt( new byte[]{}, 180)+paramMap.get(Base64DecryptUtils.decrypt( new byte[]{}, 40))+ HexDecryptUtils.decrypt( new byte[]{}, 173)+str, eventMap);
            }
            // The middle part of the second composed name comes from a parameter, but a fixed
            // string replaces it whenever the label contains a given substring.
            paramString5 = (String)  paramMap.get( HexDecryptUtils.decrypt( new byte[]{}, 43));
            if(str.contains(Base64DecryptUtils.decrypt( new byte[]{}, 45))){
                paramString5 = HexDecryptUtils.decrypt( new byte[]{}, 89);
            }
            MobclickAgent.onEventObject(paramContext,  Base64DecryptUtils.decrypt( new byte[]{}, 53)+ (String)paramMap.get( HexDecryptUtils.decrypt( new byte[]{}, 145))+Base64DecryptUtils.decrypt(new byte[]{}, 75)+paramString5+Base64DecryptUtils.decrypt(new byte[]{}, 158)+str, eventMap);
        } else {
            MobclickAgent.onEventObject(paramContext, paramString,eventMap);
        }
    }

    @Override
    public void pay(double paramDouble1, double paramDouble2, int paramInt){
        // Both pay overloads pass their arguments unchanged to UMGameAgent.
        UMGameAgent.pay(paramDouble1, paramDouble2, paramInt);
    }

    @Override
    public void pay(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2) {
        UMGameAgent.pay(paramDouble1, paramString, paramInt1, paramDouble2, paramInt2);
    }

}
