package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.event.EventRecord;

import java.util.ArrayList;

/** One page of due rows from the EventDatabaseManager store. */
public class QueryResult {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean finished;

    public QueryResult(int count, ArrayList<EventRecord> events, boolean isEOF) {
        this.count = count;
        this.events = events;
        this.finished = isEOF;
    }
}
