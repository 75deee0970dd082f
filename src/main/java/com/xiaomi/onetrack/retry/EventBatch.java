package com.xiaomi.onetrack.retry;

import org.json.JSONArray;

import java.util.ArrayList;

/** One page of stored events for one upload, with the row ids to delete after it. */
public class EventBatch {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean hasMore;

    public EventBatch(JSONArray events, int count, ArrayList<Long> ids, boolean reachedEnd) {
        this.events = events;
        this.count = count;
        this.ids = ids;
        this.hasMore = !reachedEnd;
    }
}
