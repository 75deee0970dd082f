/*
 * Holds one tracked event: id, timestamp, category, label, extra text, upload type, priority and a
 * numeric id. It can be filled field by field through setters, as EventBatch does, or copied from
 * an EventData. isValid checks that the required text fields are set.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class EventRecord {
    /**
     * The three upload types defined here; EventBatch reads one from config and falls back to
     * TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_PRIORITY = 1;

    public static final int TYPE_REALTIME = 2;

    private static final String TAG = null;

    private String eventId;

    private long timestamp;

    /**
     * Category, label and extra start empty rather than null, but the setters accept null, so
     * isValid still checks with TextUtils.isEmpty.
     */
    private String category = "";

    private String label = "";
    private String extra = "";

    private int type;

    /**
     * 优先级的值，默认为0
     */
    private int priority = 0;

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A record is valid only when eventId, category and label are all non-empty; extra, timestamp
     * and type are not checked. The catch only logs and falls through to false.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(category) && !TextUtils.isEmpty(label)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 110) + e.getMessage());
        }
        return false;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Neither constructor sets this, so it stays 0 until setId is called.
     */
    private int id;

    public EventRecord() {
    }

    /**
     * eventId and category both come from the event name, extra takes the category and label takes
     * the plugin id, matching how EventBatch fills its records; priority and id keep their
     * defaults.
     */
    public EventRecord(com.xiaomi.onetrack.core.EventData eventData) {
        this.eventId = eventData.getEventName();
        this.category = eventData.getEventName();
        this.extra = eventData.getCategory();
        this.label = eventData.getPluginId();
        this.timestamp = eventData.getCreateTime();
        this.type = eventData.getType();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the event id, the same value as getEventId.
     */
    public String getContent() {
        return eventId;
    }
}
