/*
 * Looks up one event row by key and maps it to an EventRecord, as a Callable so it can be handed
 * to an executor. queryRecord opens the writable database through ConfigManager2's helper and
 * queries with recordKey as the single selection argument. It copies the first row's columns and
 * derives priority from the parsed params via ConfigManager2.parsePercent. Query and parse errors
 * are logged and turned into a null result, and the cursor is closed on every exit path.
 */
package com.xiaomi.onetrack.database2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Callable task to query EventRecord by recordKey from DB.
 */
public class EventQueryTask implements Callable<EventRecord> {
    public final ConfigManager2 dbHelper;
    public final String recordKey;

    public EventQueryTask(ConfigManager2 dbHelper, String recordKey) {
        this.dbHelper = dbHelper;
        this.recordKey = recordKey;
    }

    /**
     * Returns the record stored under recordKey, or null when there is none or the query fails.
     */
    public EventRecord queryRecord() throws Exception {
        EventRecord record = null;
        Cursor cursor = null;
        Exception failure = null;
        try {
            try {
                SQLiteDatabase database = ConfigManager2.getDbHelper(dbHelper).getWritableDatabase();
                cursor =
                    database.query(Base64DecryptUtils.decrypt(new byte[]{}, 135), null,
                        HexDecryptUtils.decrypt(new byte[]{}, 126),
                        new String[]{recordKey}, null, null, null);

                // Column indexes are resolved once, before the row is read; a column absent from
                // the result gives -1.
                int eventNameIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 18));
                int paramsIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 166));
                int payloadIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                int timeIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 227));

                // Only the first matching row is read, so further rows for the same key are
                // ignored, and an empty result leaves record null.
                if (cursor.moveToNext()) {
                    record = new EventRecord();
                    record.eventName = cursor.getString(eventNameIdx);
                    String paramsStr = cursor.getString(paramsIdx);
                    // Empty or null params text leaves jsonParams null, and that null is still
                    // passed to parsePercent.
                    if (!TextUtils.isEmpty(paramsStr)) {
                        // Malformed JSON throws JSONException, which the catch below records as
                        // failure.
                        record.jsonParams = new JSONObject(paramsStr);
                    }
                    record.priority = ConfigManager2.parsePercent(record.jsonParams);
                    record.payload = cursor.getString(payloadIdx);
                    record.timestamp = cursor.getLong(timeIdx);
                }
            } catch (Exception e) {
                // The exception is kept rather than rethrown, so the method returns null once the
                // cursor is closed.
                failure = e;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 38), e.getMessage());
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 122),
                        Base64DecryptUtils.decrypt(new byte[]{}, 121));
                }
            }
            throw t;
        }

        // Each outcome reports a failed close with its own message.
        if (failure != null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 183),
                        Base64DecryptUtils.decrypt(new byte[]{}, 77));
                }
            }
            // A failure discards any partly built record, for example one whose name was set
            // before its params failed to parse.
            return null;
        }
        if (record == null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 66),
                        HexDecryptUtils.decrypt(new byte[]{}, 248));
                }
            }
            return null;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121),
                    HexDecryptUtils.decrypt(new byte[]{}, 132));
            }
        }
        return record;
    }

    /**
     * Runs the same lookup, so an executor's future yields the record or null.
     */
    @Override
    public EventRecord call() throws Exception {
        return queryRecord();
    }
}
