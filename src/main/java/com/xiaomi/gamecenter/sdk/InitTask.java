/*
 * Performs the SDK init request and applies its result. run() sends ReqSdkInit with a MiAppEntry
 * built from the app info, wraps the JSON reply in SdkInitResult, and branches on its code. Code
 * 200 applies the config, decodes a QR code in Hy mode and handles an active crash notice. Code
 * 1549 posts InitFailToastTask to the main handler.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfig;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * SDK初始化请求任务
 */
public class InitTask implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final Context context;
    public final MiCommplatform commplatform;

    public InitTask(MiCommplatform commplatform, MiAppInfo appInfo, Context context) {
        this.commplatform = commplatform;
        this.appInfo = appInfo;
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], void.class).a) {
            return;
        }
        try {
            MiAppEntry entity = new MiAppEntry(appInfo);
            // request() returns the reply directly, so this thread waits for it.
            JSONObject jsonObject = new ReqSdkInit(context, entity).request();
            SdkInitResult sdkInitResult = new SdkInitResult(jsonObject);
            // The raw reply is logged for every code, before any branching.
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 22) + jsonObject.toString());
            if (sdkInitResult.getCode() == 200) {
                AsyncInitUtils.handleInitResult(jsonObject, appInfo);
                // Only one string field of the reply goes to MiFloatConfig; a missing field yields
                // an empty string from optString.
                MiFloatConfig.getInstance().setConfig(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
                if (HyUtils.isHyMode(MiCommplatform.sApplication)) {
                    commplatform.decodeQRCode();
                }
                SdkInitResult.CrashNotice notice = sdkInitResult.getCrashNotice();
                // Status 1 marks the notice as active. It is stored in MiCommplatform.crashNotice
                // and counted as event 4160, and checkCrash runs at once only if a foreground
                // activity is still alive; otherwise the notice is only stored.
                if (notice != null && notice.getStatus() == 1) {
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 194));
                    MiCommplatform.crashNotice = notice;
                    OneTrackNumBean oneTrackNumBean =
                            new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 19) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> foregroundActivity = MiCommplatform.foregroundActivity;
                    // The reference is weak, so both the holder and its referent are checked for
                    // null before checkCrash.
                    if (foregroundActivity != null && foregroundActivity.get() != null) {
                        MiCommplatform.checkCrash(MiCommplatform.foregroundActivity.get(), notice);
                    }
                }
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 253));
            } else if (sdkInitResult.getCode() == 1549){
                Handler handler = MiCommplatform.MainHandler;
                if (handler != null) {
                    handler.post(new InitFailToastTask(this));
                }
            }
        } catch (Exception e) {
            // Any Exception, including a null reply reaching toString(), is caught and logged, so
            // none escapes run().
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 172) + Logger.getStackTraceString(e));
        }
    }
}
