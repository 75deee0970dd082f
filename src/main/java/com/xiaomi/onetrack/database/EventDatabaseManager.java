/*
 * Stores event records in a local SQLite database and returns them in batches for sending. A
 * lazily created singleton owns one DatabaseHelper. Every read and write method except getCount
 * and cleanExpired synchronizes on that helper, so background inserts, batch queries, status
 * updates and deletions never interleave. Records enter through addEventAsync, which posts an
 * InsertTask to BackgroundHandler. queryEvents selects up to BATCH_SIZE rows that isDue accepts,
 * markSent updates rows by id in one transaction, and deleteSent and deleteByIds remove rows.
 * Building the manager posts a task that runs deleteSent once in the background.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.scheduler.QueryResult;
import com.xiaomi.onetrack.thread.BackgroundHandler;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class EventDatabaseManager {
    /**
     * Assigned only inside init under the class lock; getInstance reads it without the lock first.
     */
    private static EventDatabaseManager instance;
    /**
     * Opens the database and also serves as the monitor that serializes all synchronized database
     * work in this class.
     */
    private final DatabaseHelper dbHelper;

    private static final int EXPIRE_DAYS = 7;
    private static final int CLEAN_INTERVAL = 300;

    /**
     * A priority at or above this value makes isDue return false, so such rows are never returned
     * by queryEvents; deleteSent also passes this value as its selection argument, as the string
     * "4".
     */
    private static final int MAX_RETRY_COUNT = 4;  // 最大重试次数
    /**
     * queryEvents stops collecting after this many due rows and reports that it did not reach the
     * end.
     */
    private static final int BATCH_SIZE = 100;  //每次查询最大数
    private static final int MAX_DB_SIZE = 200 * 1024;

    /**
     * Opens the event database at version 1 and runs a single schema statement on first creation;
     * onUpgrade is empty, so raising DATABASE_VERSION would leave existing tables unchanged.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COL_ID = null;
        public static final String COL_TYPE = null;
        public static final String COL_CONTENT = null;
        public static final String COL_TIMESTAMP = null;
        public static final String COL_EXTRA = null;
        public static final String COL_PACKAGE = null;
        public static final String COL_STATUS = null;
        public static final String COL_NETWORK = null;
        public static final String COL_PRIORITY = null;
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 93), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 229));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

    /**
     * Uses the application context from AppContext rather than any context given to init, then
     * posts the one-time cleanup task.
     */
    private EventDatabaseManager() {
        Context appContext = AppContext.getContext();
        dbHelper = new DatabaseHelper(appContext);
        registerListener();
    }

    /**
     * Creates the instance on first use through init, so callers never receive null unless
     * construction throws.
     */
    public static EventDatabaseManager getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing it; the context argument is not
     * passed on.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabaseManager.class) {
                if (instance == null) {
                    instance = new EventDatabaseManager();
                }
            }
        }
    }

    /**
     * 插入事件，事件无效或插入失败时返回-1
     */
    private long addEvent(EventRecord eventRecord) {
        // Returns -1 for an invalid record, for any Throwable, or when SQLiteDatabase.insert
        // itself reports failure with -1; otherwise returns the new row id.
        synchronized (dbHelper) {
            try {
                if (!eventRecord.isValid()) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 149) + eventRecord.getCategory());
                    return -1;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 167), eventRecord.getExtra());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), eventRecord.getLabel());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), eventRecord.getCategory());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), eventRecord.getTimestamp());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 158), eventRecord.getPriority());

                long rowId = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 1), null, values);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{95, 59, 118, 25, 119, 30, 106, 5, 119, 58, 91, 53, 84, 51, 86, 36}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 201) + rowId);
                // The row count costs an extra query, so it runs only when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 146) + getCount());
                }
                return rowId;
            } catch (Throwable t) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 222) + t.getMessage());
            }
            return -1;
        }
    }

    /**
     * 查询待发送的事件
     *
     * @return null: 查询失败
     */
    public QueryResult queryEvents() {
        // Returns null on any failure, otherwise a QueryResult whose count always equals the size
        // of its event list.
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Reads every row in the table, ordered by the given sort clause, and filters
                // afterwards in Java instead of in SQL.
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 119), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 138));
                int columnId = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                // These three lookups keep no result, so those columns are never read into the
                // records.
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 91));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 215));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 105));
                int columnTimeStamp = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 167));
                int columnEventId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 115));
                int columnPriority = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 227));

                ArrayList<EventRecord> events = new ArrayList<>();
                int count = 0;
                boolean isEOF = true;  //是否读到末尾
                // Taken once so every row is judged against the same instant.
                long curTime = System.currentTimeMillis();
                while (cursor.moveToNext()) {
                    int priority = cursor.getInt(columnPriority);
                    long timestamp = cursor.getLong(columnTimeStamp);
                    // Rows that are not yet due are skipped and do not count toward BATCH_SIZE.
                    if (isDue(curTime, timestamp, priority)) {
                        int id = cursor.getInt(columnId);
                        String eventId = cursor.getString(columnEventId);
                        EventRecord event = new EventRecord();
                        event.setEventId(eventId);
                        event.setId(id);
                        event.setTimestamp(timestamp);
                        event.setPriority(priority);
                        events.add(event);
                        count++;
                        // Example: when the 100th due row is added, isEOF becomes false and the
                        // loop stops with the cursor still on that row, so the next call starts
                        // reading from the first row again.
                        if (count >= BATCH_SIZE) {
                            isEOF = false;
                            break;
                        }
                    }
                }
                if (events.size() > 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 100) + events.size());
                    // True only when the loop ran out of rows, in which case isEOF is already
                    // true; after a break the cursor is still on the last row read.
                    if (cursor.isAfterLast()) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 135));
                        isEOF = true;
                    }
                } else {
                    // With no due rows the batch is reported as finished, even if rows remain that
                    // are not yet due.
                    isEOF = true;
                }
                return new QueryResult(count, events, isEOF);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 171), e);
                cleanExpired();
                return null;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 132), "", e);
                return null;
            } finally {
                // Closes the cursor on success, on each caught exception and on the early returns.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }


    /**
     * Deletes only when a query with the same selection and MAX_RETRY_COUNT argument returns at
     * least one row; exceptions are logged and not rethrown.
     */
    public void deleteSent() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 229);
                String[] selectionArgs = new String[]{Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 255), new String[]{}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 20));
                if (cursor.getCount() != 0) {
                    int rows = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 211), selection, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 231) + rows);
                }
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 39) + getCount());
                }
            } catch (Exception e) {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 9) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 返回数据库记录数
     */
    public long getCount() {
        // Not synchronized, so it can run alongside a locked method; the locked methods here call
        // it while already holding the lock.
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(),
                Base64DecryptUtils.decrypt(new byte[]{}, 162));
    }

    /**
     * 按id批量删除记录
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        // Returns 0 for null or empty input without opening the database, and also on any
        // exception.
        synchronized (dbHelper) {
            try {
                if (ids == null || ids.size() == 0) {
                    return 0;
                }
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Capacity guess: 16 plus the first id's digits and one separator per id; for ids
                // 7, 12, 305 that is 16 + 2 × 3 = 22, and the builder grows if longer ids need
                // more room.
                StringBuilder sqlSb = new StringBuilder(16 + (Long.toString(ids.get(0)).length() + 1) * ids.size());
                sqlSb.append(Base64DecryptUtils.decrypt(new byte[]{}, 44));
                sqlSb.append(Base64DecryptUtils.decrypt(new byte[]{}, 154));
                sqlSb.append(ids.get(0));
                // The separator goes before every id after the first, so there is none after the
                // last id.
                for (int i = 1, size = ids.size(); i < size; i++) {
                    sqlSb.append(HexDecryptUtils.decrypt(new byte[]{}, 184));
                    sqlSb.append(ids.get(i));
                }
                sqlSb.append(HexDecryptUtils.decrypt(new byte[]{}, 66));
                String sql = sqlSb.toString();
                // The ids are written straight into the where clause, so no selection arguments
                // are passed.
                int rows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 166), sql, null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{11, 111, 34, 77, 35, 74, 62, 81, 35, 110, 15, 97, 0, 103, 2, 112}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 201) + rows);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 10) + getCount());
                }
                return rows;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 75) + e);
            }
            return 0;
        }
    }

    /**
     * A null where clause makes delete remove every row in the table; any exception only prints a
     * stack trace. Callers must hold the helper lock, since this method takes none.
     */
    private void cleanExpired() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(HexDecryptUtils.decrypt(new byte[]{}, 156), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 49));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在一个事务中对每个id执行一条SQL
     */
    public void markSent(ArrayList<Integer> ids) {
        // Runs one formatted statement per id inside a single transaction, so either every update
        // is committed or none is.
        synchronized (dbHelper) {
            try {
                if (ids == null || ids.size() <= 0) {
                    return;
                }
                // The returned value is discarded.
                Base64DecryptUtils.decrypt(new byte[]{}, 100);

                // 开启事务, 批量执行
                SQLiteDatabase db = null;
                boolean failed = false;
                try {
                    try {
                        db = dbHelper.getWritableDatabase();
                        db.beginTransaction();
                        for (int id : ids) {
                            // The four strings and the integer id fill the format placeholders in
                            // order; any id that fails throws and stops the loop.
                            db.execSQL(String.format(HexDecryptUtils.decrypt(new byte[]{}, 199),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 216),
                                    Base64DecryptUtils.decrypt(new byte[]{110, 102, 105, 87, 56, 113, 51, 79, 111, 100, 83, 54, 122, 103, 61, 61, 10}, 238),
                                    HexDecryptUtils.decrypt(new byte[]{}, 127),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 130),
                                    id));
                        }
                        // Without this call, endTransaction below rolls back every statement run
                        // in the loop.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        failed = true;
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 216) + e.getMessage());
                    }
                } catch (Throwable t) {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.getMessage());
                        }
                    }
                    throw t;
                }
                // On the normal path this commits, or rolls back when an exception skipped
                // setTransactionSuccessful; closing means the next getWritableDatabase call
                // reopens the database.
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {
                        // The failed flag only picks which error is logged; it does not change
                        // what happens to the data.
                        if (failed) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 12) + e.getMessage());
                        } else {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 106) + e.getMessage());
                        }
                    }
                }
            } catch (Throwable t) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 82) + t.getMessage());
            }
        }
    }

    // 补发限制
    public boolean isDue(long curTime, long lastScheduled, int priority) {
        // Priority 0 or less is due at once; priorities 1 to 3 wait an interval that ConfigHelper
        // looks up by priority minus one, for example priority 2 uses getInterval(1); priority 4
        // and above is never due.
        if (priority <= 0) {
            //非重复上报
            return true;
        } else if (priority < MAX_RETRY_COUNT) {
            //重复上报
            long interval = Math.abs(curTime - lastScheduled);
            return interval >= ConfigHelper.getInterval(priority - 1);
        } else {
            return false;
        }
    }

    /**
     * Runs deleteSent on whatever thread executes it; registerListener posts it to
     * BackgroundHandler.
     */
    public class ExpiredRecordCleaner implements Runnable {
        @Override
        public void run() {
            deleteSent();
        }
    }

    /**
     * Builds the EventRecord on the background thread, so converting and validating the data
     * happen off the caller's thread.
     */
    public class InsertTask implements Runnable {
        private EventData eventData;

        public InsertTask(EventData eventData) {
            this.eventData = eventData;
        }

        @Override
        public void run() {
            addEvent(new EventRecord(eventData));
        }

    }

    /**
     * If posting throws, the event is dropped and only a debug message is logged.
     */
    public void addEventAsync(EventData eventData) {
        try {
            BackgroundHandler.post(new InsertTask(eventData));
        } catch (Throwable throwable) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 17) + throwable.getMessage());
        }
    }

    /**
     * Each call posts one more cleanup run; the constructor calls it once.
     */
    public void registerListener() {
        ExpiredRecordCleaner task = new ExpiredRecordCleaner();
        BackgroundHandler.post(task);
    }

    /**
     * Returns the same helper object the manager locks on, so code that uses it directly shares
     * that monitor.
     */
    public static DatabaseHelper getDbHelper(EventDatabaseManager manager) {
        return manager.dbHelper;
    }
}
