/*
 * Builds a batch of event records from a JSON payload. The constructor stores the event name,
 * description, app id and current time on the inherited EventData fields. It keeps the whole
 * parsed object as extra and reads an upload type from ConfigManager2, with TYPE_NORMAL as the
 * default. parseEvents then turns the array under KEY_BRAND in a nested object into one
 * EventRecord per non-empty name, and removeEventsField strips that array from the nested object.
 * Any failure in the constructor is logged and leaves the batch partly filled, with events null.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.database2.ConfigManager2;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends EventData {
    private static final String TAG = null;
    /**
     * Stays null when the array is missing or empty, or when parsing fails, so callers of
     * getEvents must handle null.
     */
    private List<EventRecord> events = null;

    public EventBatch(String event, String description, String appId, String jsonStr) {
        try {
            this.setEventName(event);
            this.setCategory(appId);
            this.setPluginId(description);
            this.setCreateTime(System.currentTimeMillis());

            JSONObject object = new JSONObject(jsonStr);
            // getJSONObject throws when the key is missing or is not an object, which sends
            // control to the catch and skips parsing entirely.
            JSONObject content = object.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 1));
            // The whole parsed object is passed to setExtra, not just the nested content.
            this.setExtra(object);

            int uploadType = ConfigManager2.getInstance().getInt(event, appId, HexDecryptUtils.decrypt(new byte[]{}, 103), EventRecord.TYPE_NORMAL);
            this.setType(uploadType);
            // Parsing must run before removal, since removeEventsField deletes the very key that
            // parseEvents reads.
            parseEvents(content);
            removeEventsField(content);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 136) + e.toString());
        }
    }

    /**
     * Deletes the KEY_BRAND entry from the given object; null input is ignored.
     */
    private void removeEventsField(JSONObject extra) {
        if (extra == null) {
            return;
        }
        if (extra.has(EventData.EventKeys.KEY_BRAND)) {
            extra.remove(EventData.EventKeys.KEY_BRAND);
        }
    }

    public List<EventRecord> getEvents() {
        return events;
    }

    /**
     * Each record takes the batch's event name as category, app id as extra, creation time as
     * timestamp and description as label; only its event id comes from the array entry.
     */
    public void parseEvents(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            //解析event数据
            JSONArray evtArray = data.optJSONArray(EventData.EventKeys.KEY_BRAND);
            if (evtArray != null && evtArray.length() > 0) {
                String name;
                String eventId;
                List<EventRecord> events = new ArrayList<>();
                for (int i = 0; i < evtArray.length(); i++) {
                    name = evtArray.optString(i);
                    // Empty names are skipped, so the list can be shorter than the array and can
                    // even end up empty.
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    // The id is the name unchanged unless the name contains the first marker and
                    // lacks the second; then a random UUID is appended after one of two
                    // separators, chosen by a third marker, so repeated names still get distinct
                    // ids.
                    if (name.contains(HexDecryptUtils.decrypt(new byte[]{}, 123))) {
                        if (name.contains(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                            eventId = name;
                        } else {
                            if (name.contains(Base64DecryptUtils.decrypt(new byte[]{}, 66))) {
                                eventId = name + HexDecryptUtils.decrypt(new byte[]{}, 26) + UUID.randomUUID().toString();
                            } else {
                                eventId = name + Base64DecryptUtils.decrypt(new byte[]{90, 68, 116, 73, 74, 110, 108, 69, 10}, 91) + UUID.randomUUID().toString();
                            }
                        }
                    } else {
                        eventId = name;
                    }
                    EventRecord event = new EventRecord();
                    event.setCategory(getEventName());
                    event.setExtra(getCategory());
                    event.setTimestamp(getCreateTime());
                    event.setLabel(getPluginId());
                    event.setEventId(eventId);
                    events.add(event);
                }
                // Assigned only when the array is non-empty, so a later call with no array leaves
                // an earlier list in place.
                this.events = events;
            }
        } catch (Throwable e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 129) + e.getMessage());
        }
    }
}
