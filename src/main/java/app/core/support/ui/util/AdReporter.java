/*
 * Sends analytics events through AnalyticsSdk.service and does nothing when that service is null.
 * One event carries the version string plus a "1" or "0" flag derived from it by
 * NativeBridge.parseFlag. The other adds the version to a map supplied by the caller and sends
 * that map.
 */
package app.core.support.ui.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativebridge.NativeBridge;

import app.core.support.ui.analytics.AnalyticsSdk;

import java.util.HashMap;

public class AdReporter {
    public static void reportIsHasAdEvent(Context context, String libVersion) {
        // parseFlag runs before the null check, so it is evaluated even when no event is sent.
        boolean has = NativeBridge.parseFlag(libVersion);
        int result = has ? 1 : 0;
        if (AnalyticsSdk.service == null)
            return;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 161), libVersion);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 194), "" + result);
        AnalyticsSdk.service.event2(context, Base64DecryptUtils.decrypt(new byte[]{}, 167), hashMap);
    }

    public static void reportX2Data(Context context, String libVersion, HashMap<String, String> params) {
        if (AnalyticsSdk.service == null)
            return;
        // The caller's map is modified in place, so it keeps the version entry after this returns.
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 197), libVersion);
        AnalyticsSdk.service.event2(context, Base64DecryptUtils.decrypt(new byte[]{}, 76), params);
    }
}
