/*
 * Keeps a cache of per-event configuration records that are stored in SQLite, and answers typed
 * lookups on them. Writes go through saveEntriesAsync, which posts a batch task that later reaches
 * saveEntries through runSaveEntries; each record is upserted by event name inside one
 * transaction, and its name is marked in dirtyFlags. Reads go through getEntry or findItem, which
 * call loadEntry when the name is not cached or is flagged dirty. loadEntry runs a query task on
 * the background runner and blocks for its result. The typed getters pick one object out of a JSON
 * array in the record's params by key, read a field from it, and fall back to a caller default on
 * any miss or exception.
 */
package com.xiaomi.onetrack.database2;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.retry.BackgroundTaskRunner;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager2 {

    private static final String TAG = null;

    /**
     * Upper bound accepted by readPercent, and the value getSampleRate returns when it finds no
     * rate.
     */
    private static final int MAX_PERCENT = 100;

    /**
     * Built once in the constructor and handed to this package's background tasks through
     * getDbHelper.
     */
    private EventDbHelper dbHelper;

    /**
     * Filled only by loadEntry, so a record saved by saveEntries shows up here only after a later
     * read reloads it.
     */
    private ConcurrentHashMap<String, EventRecord> entries = new ConcurrentHashMap<>();
    // Marks entries whose stored row changed and must be reloaded from the database
    private ConcurrentHashMap<String, Boolean> dirtyFlags = new ConcurrentHashMap<>();

    /**
     * Runs when InstanceHolder is first initialized, so AppContext.getContext() is read at the
     * first getInstance call, not at class load of ConfigManager2.
     */
    private ConfigManager2() {
        dbHelper = new EventDbHelper(AppContext.getContext());
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE lazily and exactly once on first access to this
     * class, which gives thread-safe creation without explicit locking.
     */
    public static class InstanceHolder {
        private static final ConfigManager2 INSTANCE = new ConfigManager2();

        private InstanceHolder() {}

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    // Accessors used by the background tasks of this package
    public static EventDbHelper getDbHelper(ConfigManager2 manager) {
        return manager.dbHelper;
    }

    /**
     * Static bridge that lets a task object holding a manager call the private saveEntries; the
     * raw list is passed through unchanged.
     */
    public static void runSaveEntries(ConfigManager2 manager, ArrayList list) {
        manager.saveEntries(list);
    }

    /**
     * Returns at once. Until the posted task has run and set the dirty flag, reads keep returning
     * the previously cached record.
     */
    public void saveEntriesAsync(ArrayList<EventRecord> list) {
        BackgroundTaskRunner.post(new BatchInsertTask(this, list));
    }

    /**
     * Upserts each record keyed by event name. It counts the rows matching the selection with the
     * name as its argument, updates all of them if any exist, and inserts otherwise. The whole
     * batch shares one transaction, so a failure on any record rolls back every record before it.
     */
    private void saveEntries(ArrayList<EventRecord> list) {
        SQLiteDatabase database = null;

        try {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            // Computed once and reused for both the count and the update of every record in the
            // loop.
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 46);
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                EventRecord next = (EventRecord) iterator.next();
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 18), next.eventName);
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), next.timestamp);
                // Null params or payload are left out of the ContentValues, so an update keeps the
                // column's stored value instead of clearing it.
                if (next.jsonParams != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 104), next.jsonParams.toString());
                }

                if (next.payload != null) {
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), next.payload);
                }

                if (DatabaseUtils.queryNumEntries(database, Base64DecryptUtils.decrypt(new byte[]{}, 65),
                        selection, new String[]{next.eventName}) > 0L) {
                    int updateCount = database.update(HexDecryptUtils.decrypt(new byte[]{}, 189), contentValues,
                            selection, new String[]{next.eventName});
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 190),
                            Base64DecryptUtils.decrypt(new byte[]{}, 138) + updateCount);
                } else {
                    long insertedRow = database.insert(HexDecryptUtils.decrypt(new byte[]{}, 113),
                            (String) null, contentValues);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 204),
                            HexDecryptUtils.decrypt(new byte[]{}, 16) + insertedRow);
                }

                // Set as each record is processed, before the commit. If the transaction later
                // rolls back, the flag stays true and the next read reloads whatever the database
                // still holds.
                dirtyFlags.put(next.eventName, true);
            }

            // The commit happens only at the endTransaction after the try block. Without this
            // mark, endTransaction rolls the batch back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                    HexDecryptUtils.decrypt(new byte[]{}, 108), e);
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception ex) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 218),
                            HexDecryptUtils.decrypt(new byte[]{}, 101) + ex);
                }
            }
            return;
        } catch (Throwable t) {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception ex) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 101),
                            HexDecryptUtils.decrypt(new byte[]{}, 204) + ex);
                }
            }
            throw t;
        }

        // Reached only after setTransactionSuccessful, so this endTransaction commits the batch.
        try {
            database.endTransaction();
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 193),
                    HexDecryptUtils.decrypt(new byte[]{}, 182) + ex);
        }

    }

    /**
     * Returns the first object in the record's params array whose key field equals key. For
     * example, with elements keyed "a" and "b" and key "b", it returns the second. It returns null
     * for an empty argument, no record, no params, no array, no match, or any exception.
     */
    private JSONObject findItem(String eventName, String key) {
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(key)) {
            try {
                // && binds tighter than ||, so the reload runs when the name is not cached, or
                // when a dirty flag exists and is true. containsKey is checked first so a missing
                // flag is never unboxed.
                if (entries.get(eventName) == null || dirtyFlags.containsKey(eventName) &&
                        dirtyFlags.get(eventName)) {
                    loadEntry(eventName);
                }

                EventRecord existingEntry = entries.get(eventName);
                if (existingEntry != null) {
                    JSONObject entryParams = existingEntry.jsonParams;
                    if (entryParams != null) {
                        JSONArray values = entryParams.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 117));
                        if (values != null) {
                            for (int i = 0; i < values.length(); i++) {
                                // getJSONObject throws on a non-object element; the catch below
                                // then ends the search and returns null, even if a later element
                                // would match.
                                JSONObject data = values.getJSONObject(i);
                                if (!TextUtils.equals(key,
                                        data.optString(HexDecryptUtils.decrypt(new byte[]{}, 251)))) {
                                    continue;
                                }

                                if (Logger2.debugEnabled) {
                                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 72),
                                            HexDecryptUtils.decrypt(new byte[]{} , 147) + (data != null ? data.toString() : ""));
                                }

                                return data;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                        Base64DecryptUtils.decrypt(new byte[]{}, 10) + ex.toString());
            }

            return null;
        } else {
            return null;
        }
    }

    public static int parsePercent(JSONObject json) {
        return readPercent(json);
    }

    /**
     * Returns the field only when it lies in 0..100, and 100 otherwise. For example, 30 gives 30,
     * while 150 or -5 gives 100. A missing field also gives 100 through optInt's default, and a
     * null json throws inside the try, which also ends in 100.
     */
    private static int readPercent(JSONObject json) {
        int res = 100;

        try {
            int percent = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 142), 100);
            if (percent >= 0 && percent <= MAX_PERCENT) {
                res = percent;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                    Base64DecryptUtils.decrypt(new byte[]{}, 176) + e.getMessage());
        }

        return res;
    }

    public String getValue(String eventName) {
        EventRecord entry = this.getEntry(eventName);
        // Returns "" only when no record exists; a record whose payload is null yields null.
        return entry != null ? entry.payload : "";
    }

    /**
     * Reads a boolean straight from the top level of params, not from the keyed array. It returns
     * false when the key is absent or optBoolean cannot coerce the value.
     */
    public boolean getFlag(String eventName, String key) {
        try {
            EventRecord existingEntry = getEntry(eventName);
            if (existingEntry != null && existingEntry.jsonParams != null &&
                    existingEntry.jsonParams.has(key)) {
                return existingEntry.jsonParams.optBoolean(key);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 92),
                    HexDecryptUtils.decrypt(new byte[]{}, 88) + e.toString());
        }

        return false;
    }

    public int getEntryInt(String eventName) {
        EventRecord entry = this.getEntry(eventName);
        // optInt yields 0 when the field is absent or not numeric, the same as when there is no
        // record.
        return entry != null && entry.jsonParams != null ?
                entry.jsonParams.optInt(HexDecryptUtils.decrypt(new byte[]{}, 224)) : 0;
    }

    public String getText(String eventName) {
        EventRecord entry = getEntry(eventName);
        return entry != null && entry.jsonParams != null ?
                entry.jsonParams.optString(Base64DecryptUtils.decrypt(new byte[]{}, 166)) : "";
    }

    /**
     * Main read path. A load failure is only logged, so the caller gets whatever is cached, which
     * may be stale or null.
     */
    public EventRecord getEntry(String eventName) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 249),
                HexDecryptUtils.decrypt(new byte[]{}, 230) + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return null;
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190),
                    Base64DecryptUtils.decrypt(new byte[]{}, 183) + dirtyFlags +
                            Base64DecryptUtils.decrypt(new byte[]{}, 220) + entries.get(eventName));

            try {
                if (entries.get(eventName) == null || dirtyFlags.containsKey(eventName) &&
                        dirtyFlags.get(eventName)) {
                    loadEntry(eventName);
                }
            } catch (Exception ex) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 116),
                        HexDecryptUtils.decrypt(new byte[]{}, 147) + ex.getMessage());
            }

            return entries.get(eventName);
        }
    }

    /**
     * Unlike getEntry, this reloads only when the name is not cached, so a dirty flag does not
     * refresh a cached record here.
     */
    public long getSampleRate(String eventName, String key) {
        if (TextUtils.isEmpty(eventName)) {
            return MAX_PERCENT;
        } else {
            try {
                if (entries.get(eventName) == null) {
                    loadEntry(eventName);
                }

                if (entries.get(eventName) != null) {
                    // -1 is a sentinel for "no matching item or field". A configured value of -1
                    // therefore also falls back to the record's priority.
                    int sampleRateConfig = getInt(eventName, key,
                            HexDecryptUtils.decrypt(new byte[]{}, 195), -1);
                    // For example, if the matched item's field holds 20, the method returns 20; if
                    // no item matches, it returns eventRecord.priority.
                    if (sampleRateConfig == -1) {
                        EventRecord eventRecord = entries.get(eventName);
                        if (eventRecord != null) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 210),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 203) + eventRecord.priority);
                            return eventRecord.priority;
                        }
                    }

                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 33),
                            Base64DecryptUtils.decrypt(new byte[]{}, 230) + sampleRateConfig);
                    // Returned as stored, without the 0..100 range check that readPercent applies.
                    return sampleRateConfig;
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 39),
                        Base64DecryptUtils.decrypt(new byte[]{}, 105) + e.toString());
            }

            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 220),
                    Base64DecryptUtils.decrypt(new byte[]{}, 118));
            return MAX_PERCENT;
        }
    }

    /**
     * The typed getters share findItem's lookup. They use strict JSONObject getters, so a missing
     * field or a value that cannot be converted throws, and the catch returns defaultValue.
     */
    public boolean getBoolean(String eventName, String key, String field, boolean defaultValue) {
        try {
            JSONObject item = this.findItem(eventName, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 145),
                        Base64DecryptUtils.decrypt(new byte[]{}, 239));
                return defaultValue;
            } else {
                // getBoolean accepts real booleans and the strings "true" and "false" ignoring
                // case; anything else reaches the catch.
                return item.getBoolean(field);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 56),
                    Base64DecryptUtils.decrypt(new byte[]{}, 150) + e.toString());
            return defaultValue;
        }
    }

    public String getString(String eventName, String key, String field, String defaultValue) {
        try {
            JSONObject item = this.findItem(eventName, key);
            if (item == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 205),
                        Base64DecryptUtils.decrypt(new byte[]{}, 71));
                return defaultValue;
            } else {
                // getString converts a non-string value to its string form, and throws only when
                // the field is absent or null.
                return item.getString(field);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 75),
                    HexDecryptUtils.decrypt(new byte[]{}, 252) + e.toString());
            return defaultValue;
        }
    }

    public int getInt(String eventName, String key, String field, int defaultValue) {
        try {
            JSONObject item = this.findItem(eventName, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 33),
                        Base64DecryptUtils.decrypt(new byte[]{}, 234));
                return defaultValue;
            } else {
                // getInt truncates fractional numbers and parses numeric strings; other values
                // throw and yield defaultValue.
                return item.getInt(field);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 11),
                    Base64DecryptUtils.decrypt(new byte[]{}, 213) + e.toString());
            return defaultValue;
        }
    }

    public long getLong(String eventName, String key, String field, long defaultValue) {
        try {
            JSONObject item = this.findItem(eventName, key);
            if (item == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                        HexDecryptUtils.decrypt(new byte[]{}, 125));
                return defaultValue;
            } else {
                return item.getLong(field);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 231),
                    Base64DecryptUtils.decrypt(new byte[]{}, 7) + e.toString());
            return defaultValue;
        }
    }

    public double getDouble(String eventName, String key, String field, double defaultValue) {
        try {
            JSONObject item = this.findItem(eventName, key);
            if (item == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 22),
                        Base64DecryptUtils.decrypt(new byte[]{}, 67));
                return defaultValue;
            } else {
                return item.getDouble(field);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 128),
                    Base64DecryptUtils.decrypt(new byte[]{}, 84) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Blocks with no timeout until the delete task finishes on the background runner. It does not
     * touch entries or dirtyFlags itself.
     */
    public void refreshEntry(String eventName) {
        DeleteTask deleteTask = new DeleteTask(this, eventName);
        FutureTask futureTask = new FutureTask<>(deleteTask, null);
        BackgroundTaskRunner.post(futureTask);

        try {
            futureTask.get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Blocks the caller until the query finishes, for up to five seconds. On timeout or failure it
     * only logs and leaves the cache unchanged.
     */
    public void loadEntry(String eventName) {
        EventQueryTask query = new EventQueryTask(this, eventName);
        FutureTask futureQuery = new FutureTask<>(query);
        BackgroundTaskRunner.post(futureQuery);

        try {
            EventRecord queryResult = (EventRecord) futureQuery.get(5L, TimeUnit.SECONDS);
            // A null result keeps the old cached record and any dirty flag, so a dirty name keeps
            // triggering reloads on every read.
            if (queryResult != null) {
                entries.put(eventName, queryResult);
                // Cleared only after the new record is in the cache, so readers stop reloading
                // once the fresh value is visible.
                dirtyFlags.put(eventName, false);
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 14),
                            HexDecryptUtils.decrypt(new byte[]{}, 132) + eventName +
                                    HexDecryptUtils.decrypt(new byte[]{}, 61) + queryResult.toString());
                }
            }
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    HexDecryptUtils.decrypt(new byte[]{}, 139) + ex.toString());
        }
    }
}
