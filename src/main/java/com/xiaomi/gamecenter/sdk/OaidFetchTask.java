/*
 * Fetches the device OAID and stores it in AppInfo.appVersionNameCache. It asks IdentifierManager
 * first when that is supported, falls back to OaidManager when that gives nothing, and leaves an
 * empty string rather than null when both fail.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * OAID获取线程。
 * 先从IdentifierManager获取OAID，获取不到时再从OaidUtil获取
 */
public class OaidFetchTask implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context appContext;

    public OaidFetchTask(Context context) {
        this.appContext = context;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], void.class).a) {
            return;
        }
        try {
            // 判断是否支持直接获取
            if (IdentifierManager.isSupported()) {
                // When unsupported, the field keeps its previous value, and a non-empty leftover
                // value skips the fallback below.
                AppInfo.appVersionNameCache = IdentifierManager.getOaid(appContext);
            }
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                    Base64DecryptUtils.decrypt(new byte[]{}, 177) + AppInfo.appVersionNameCache);
            if (TextUtils.isEmpty(AppInfo.appVersionNameCache)) {
                //获取OAID
                AppInfo.appVersionNameCache = OaidManager.getInstance().getOaid(appContext);
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 170),
                        HexDecryptUtils.decrypt(new byte[]{}, 172) + AppInfo.appVersionNameCache);
            }
            // Normalizes null to empty, so after a normal run readers see a non-null string.
            if (TextUtils.isEmpty(AppInfo.appVersionNameCache)) {
                AppInfo.appVersionNameCache = "";
            }
        } catch (Throwable e) {
            // Any Throwable, including errors from the identifier libraries, resets the field to
            // empty instead of escaping the thread.
            AppInfo.appVersionNameCache = "";
        }
    }
}
