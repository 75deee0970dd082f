package com.xiaomi.onetrack.retry;

/** Writes one record into the file cache off the caller's thread. */
public class RecordWriteTask implements Runnable {
    private final String category;
    private final String json;

    public RecordWriteTask(String category, String json) {
        this.category = category;
        this.json = json;
    }

    @Override
    public void run() {
        FileRecordStore.saveRecord(category, json);
    }
}
