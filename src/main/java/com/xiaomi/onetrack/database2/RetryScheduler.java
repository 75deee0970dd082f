/*
 * Runnable that scans a JSON payload's array of per-app entries and schedules a delayed refresh
 * for each app that qualifies. Each entry's integer is compared with ConfigManager2's stored value
 * for that app, and RemoteConfigManager.needsRefresh and its shared state map are also checked. A
 * qualifying app gets a what-0 message carrying its id, posted to RemoteConfigManager's handler,
 * and is marked in the state map so later payloads do not queue it again.
 */
package com.xiaomi.onetrack.database2;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RetryScheduler implements Runnable {
    public final JSONObject data;

    public RetryScheduler(JSONObject jSONObject) {
        this.data = jSONObject;
    }

    @Override // java.lang.Runnable
    public void run() {
        String appId;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 85));
        JSONArray optJSONArray = this.data.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 153));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // An element that is not an object gives an empty id, which is logged and then
                // skipped.
                if (optJSONObject == null) {
                    appId = "";
                } else {
                    appId = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 168));
                }
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 76) + appId);
                if (!TextUtils.isEmpty(appId)) {
                    int optInt = optJSONObject == null ? 0 : optJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 244));
                    int entryInt = ConfigManager2.getInstance().getEntryInt(appId);
                    boolean needsRefresh = RemoteConfigManager.needsRefresh(appId);
                    boolean scheduled = false;
                    // A missing key or a false value counts as not yet scheduled.
                    if (RemoteConfigManager.getStateMap().containsKey(appId) && RemoteConfigManager.getStateMap().get(appId).booleanValue()) {
                        scheduled = true;
                    }
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 4) + entryInt + HexDecryptUtils.decrypt(new byte[]{}, 224) + optInt + Base64DecryptUtils.decrypt(new byte[]{}, 7) + needsRefresh + HexDecryptUtils.decrypt(new byte[]{}, 57) + scheduled);
                    // The payload value must be positive and strictly greater than the stored one.
                    // For example, 5 over a stored 4 passes, but 4 over 4 does not.
                    if (optInt > 0 && optInt > entryInt && needsRefresh && !scheduled) {
                        Message obtain = Message.obtain();
                        obtain.what = 0;
                        obtain.obj = appId;
                        // random delay of up to 30 minutes
                        long random = (long) (Math.random() * 1800000.0d);
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 221) + random + HexDecryptUtils.decrypt(new byte[]{}, 121));
                        RemoteConfigManager.getHandler().sendMessageDelayed(obtain, random);
                        // Set after posting. Later runs skip this app while the flag stays true.
                        RemoteConfigManager.getStateMap().put(appId, Boolean.TRUE);
                    }
                }
            }
        }
    }
}
