/*
 * Builds an event from a name, plugin id, category and JSON text, stamping the creation time with
 * the current clock. The type comes from ConfigManager2 for that name and category, with
 * EVENT_TYPE_REALTIME passed as the fallback. Any failure is logged instead of thrown, so the
 * caller may get a partly filled event.
 */
package com.xiaomi.onetrack.event2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.database2.ConfigManager2;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class EventRecord extends EventData {
    private static final String TAG = null;

    public EventRecord(String eventName, String pluginId, String category, String extraJson) {
        try {
            setEventName(eventName);
            setCategory(category);
            setPluginId(pluginId);
            setCreateTime(System.currentTimeMillis());
            // Malformed extraJson throws here, so the type below is never set and stays 0
            // (EVENT_TYPE_NORMAL), and extra stays null, which makes isValid return false.
            setExtra(new JSONObject(extraJson));
            // The type is looked up per event name and category; EVENT_TYPE_REALTIME (1) is passed
            // as the default value.
            setType(ConfigManager2.getInstance().getInt(eventName, category, Base64DecryptUtils.decrypt(new byte[]{}, 37), EVENT_TYPE_REALTIME));
        } catch (Exception e) {
            // The exception text is appended to the message and not rethrown, so construction
            // always completes.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 208) + e.toString());
        }
    }
}
