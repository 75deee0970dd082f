package com.xiaomi.onetrack.api;

/** Receives the file-cached records when they are replayed. */
public interface RecordListener {
    void onRecord(String category, String json);
}
