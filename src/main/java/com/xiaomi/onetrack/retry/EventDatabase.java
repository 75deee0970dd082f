/*
 * Keeps analytics events in a local SQLite table until they are sent, storing each event's extra
 * JSON as an AES-encrypted blob. A lazily created singleton owns one SQLiteOpenHelper, and that
 * helper object is also the lock that doInsert and deleteByIds take. enqueue hands each event to a
 * background runner, which ends up in doInsert. queryPage rebuilds a batch of decrypted JSON
 * events, bounded by total size and a policy version, and deleteByIds removes rows by id. A
 * ConfigHelper flag is set false after each successful insert and set to whether the table is
 * empty after each delete.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDatabase {
    private static final boolean DEBUG_ENABLED = false;
    private static final int MAX_QUERY_COUNT = 300;
    /**
     * Limit on the summed decrypted JSON length of one queryPage batch, 307200 characters. The row
     * that crosses it is still included in the batch.
     */
    private static final int MAX_TOTAL_SIZE = 300 * 1024;
    /**
     * Limit on the encrypted blob of a single event, 204800 bytes. doInsert drops a larger event
     * without writing a row.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    private static final int RETENTION_DAYS = 7;
    /**
     * Besides opening the database, this object is the monitor that serializes inserts and
     * deletes.
     */
    private DatabaseHelper dbHelper;
    private static EventDatabase instance = null;
    private static BroadcastReceiver receiver = new EventHandler();

    private static final String tableName = Base64DecryptUtils.decrypt(new byte[0], 207);
    private static final String keyName = HexDecryptUtils.decrypt(new byte[0], 168);

    /**
     * Takes its context from AppContext rather than from the init argument. It posts the cleanup
     * task as soon as the singleton is built.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    /**
     * Double-checked creation under the class lock. Receiver registration sits outside the check,
     * so it runs on every call, including calls made through getInstance.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (EventDatabase.class) {
                if (null == instance) {
                    instance = new EventDatabase();
                }
            }
        }
        registerActionReceiver(context);
    }

    /**
     * Description: 入库事件
     *
     */
    public synchronized void enqueue(EventData event) {
        // Only posts the task, so the caller does not wait for the database write.
        BackgroundTaskRunner.post(new SaveEventTask(this, event));
    }

    /**
     * Static bridge that lets task classes reach the private doInsert.
     */
    public static void insertEvent(EventDatabase instance, EventData event) {
        instance.doInsert(event);
    }

    private void doInsert(EventData event) {
        // Shares the dbHelper lock with deleteByIds, so an insert and a delete never interleave.
        synchronized (this.dbHelper) {
            if (!event.isValid()) {
                Logger2.notice(Base64DecryptUtils.decrypt(new byte[0], 200), HexDecryptUtils.decrypt(new byte[0], 96) + event.getEventName());
                return;
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(HexDecryptUtils.decrypt(new byte[0], 240), event.getCategory());
            values.put(
                    Base64DecryptUtils.decrypt(new byte[0], 13), event
                    .getType());
            values.put(Base64DecryptUtils.decrypt(new byte[0], 165), event.getEventName());
            values.put(Base64DecryptUtils.decrypt(new byte[0], 104), event.getType());
            // Stores the insert time as wall-clock milliseconds, not the event's own time.
            values.put(Base64DecryptUtils.decrypt(new byte[0], 32), System.currentTimeMillis());

            // The size check applies to the ciphertext. For example, 250 KB of encrypted data
            // exceeds 204800, so the method logs a warning and returns before any insert.
            byte[] encryptBytes = EventDatabase.encrypt(event.getExtra().toString());
            if (encryptBytes.length > MAX_BLOB_SIZE) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[0], 203),
                        HexDecryptUtils.decrypt(new byte[0], 82));
                return;
            }
            values.put(Base64DecryptUtils.decrypt(new byte[0], 29), encryptBytes);

            // SQLiteDatabase.insert returns -1 on failure instead of throwing, which is why the
            // follow-up work below is guarded.
            long rowId = db.insert(HexDecryptUtils.decrypt(new byte[0], 36), null,
                    values);

            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 233), Base64DecryptUtils.decrypt(new byte[0], 115) + rowId);

            if (rowId != -1) {
                if (Logger2.DEBUG) {
                    Logger2.info(HexDecryptUtils.decrypt(new byte[0], 121),
                            HexDecryptUtils.decrypt(new byte[0], 133) + count());
                }
                final long now = System.currentTimeMillis();

                // For one fixed event name only, the insert time is also saved through
                // PrefUtils.setLastTime.
                if (HexDecryptUtils.decrypt(new byte[0], 227).equals(event.getEventName())) {
                    PrefUtils.setLastTime(now);
                }

                ConfigHelper.setEnabled(false);
            }
        }
    }

    /**
     * Returns the number of rows removed. A null or empty list returns 0 without opening the
     * database, and any exception is logged and also yields 0.
     */
    public int deleteByIds(ArrayList<Long> dataIndexList) {
        synchronized (this.dbHelper) {
            try {
                if (null == dataIndexList || dataIndexList.size() == 0) {
                    return 0;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The capacity is only an estimate: the size times the first id's digit count plus
                // one, plus 16. For three ids with first id 1234 that is 3*5+16=31, and the
                // builder grows if later ids are longer.
                StringBuilder where =
                        new StringBuilder(
                                (dataIndexList.size() * (Long.toString(dataIndexList.get(0)).length() + 1)) + 16);
                where.append(Base64DecryptUtils.decrypt(new byte[0], 109)).append(Base64DecryptUtils.decrypt(new byte[0], 182)).append(dataIndexList.get(0));
                // The first id follows a prefix and each later id follows a separator; a suffix
                // then closes the clause. The ids become part of the SQL text, so whereArgs is
                // passed as null.
                for (int i = 1, N = dataIndexList.size(); i < N; i++) {
                    where.append(HexDecryptUtils.decrypt(new byte[0], 170)).append(dataIndexList.get(i));
                }
                where.append(HexDecryptUtils.decrypt(new byte[0], 169));
                int deleteRows = db.delete(Base64DecryptUtils.decrypt(new byte[0], 187), where.toString(), null);
                Logger2.info(HexDecryptUtils.decrypt(new byte[0], 68),
                        HexDecryptUtils.decrypt(new byte[0], 249) + deleteRows);
                // The count is taken while the lock is still held, so no insert can land between
                // the delete and the flag update.
                long eventCount = EventDatabase.getInstance().count();
                ConfigHelper.setEnabled(0 == eventCount);

                Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 66), Base64DecryptUtils.decrypt(new byte[0], 199) + eventCount);
                return deleteRows;
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[0], 0), HexDecryptUtils.decrypt(new byte[0], 118) + e);
            }
        }
        return 0;
    }

    /**
     * Removes every row. It is used by queryPage after an oversized blob, so all stored events are
     * lost. Errors are printed, not rethrown.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // 删除所有行
            db.delete(Base64DecryptUtils.decrypt(new byte[0], 177), null, null);
            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 88), Base64DecryptUtils.decrypt(new byte[0], 115));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * queryNumEntries runs a COUNT query over the whole table. This method takes no lock.
     */
    public long count() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[0], 244));
    }

    /**
     * Returns an EventBatch of decrypted events with their row ids, or null when there is nothing
     * usable or an error occurs. policyVersionSeq is the highest version allowed; it is compared
     * with the extra column of the first row.
     */
    public EventBatch queryPage(int policyVersionSeq) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sortOrder = Base64DecryptUtils.decrypt(new byte[0], 71);

            cursor = db.query(Base64DecryptUtils.decrypt(new byte[0], 63), null, null,
                    null, null, null, sortOrder);
            final int columnIdId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 248));
            final int columnNameId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 22));
            final int columnTimeId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 155));
            final int columnDataId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 98));
            final int columnExtraId = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[0], 35));
            final int columnDataZipId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 207));
            final int columnStatusId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[0], 200));

            JSONArray jsonEvents = new JSONArray();
            ArrayList<Long> dataIds = new ArrayList<>();
            int len = 0;
            int totalSize = 0;
            boolean isFirst = true;
            int policyVersionSeq2 = 0;
            // Only the first moveToNext happens here. The inner loop consumes rows, and both exits
            // below return, so this body runs at most once. An empty table skips it and falls
            // through to return null.
            while (cursor.moveToNext()) {
                String eventName;
                byte[] eventDataZip;
                String eventDataZipJson;
                do {
                    final long dataId = cursor.getLong(columnIdId);
                    long eventStatus = cursor.getLong(columnStatusId);
                    eventName = cursor.getString(columnNameId);
                    eventDataZip = cursor.getBlob(columnDataZipId);
                    eventDataZipJson = null;
                    if (null != eventDataZip) {
                        eventDataZipJson = decrypt(eventDataZip);
                    }
                    if (isFirst) {
                        policyVersionSeq2 = cursor.getInt(columnExtraId);
                        // When the first row's version is too new, nothing has been collected yet,
                        // so the size check below returns null.
                        if (policyVersionSeq2 > policyVersionSeq) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 26),
                                    Base64DecryptUtils.decrypt(new byte[0], 22) + policyVersionSeq + HexDecryptUtils.decrypt(new byte[0], 65) + policyVersionSeq2);
                            break;
                        }
                        isFirst = false;
                    }

                    // A JSON parse failure throws out of the loop into the generic catch, which
                    // logs it, so the method returns null.
                    final JSONObject event = new JSONObject(eventDataZipJson);

                    try {
                        jsonEvents.put(event);
                        len++;
                        dataIds.add(dataId);
                    } catch (Exception e) {
                        Logger2.warnThrowable(Base64DecryptUtils.decrypt(new byte[0], 213),
                                Base64DecryptUtils.decrypt(new byte[0], 67), e);
                    }

                    // Length is counted after the row is added. For example, with 100000-character
                    // rows the totals are 300000 after three rows, still under 307200, and 400000
                    // after four, so four rows are returned.
                    totalSize += eventDataZipJson.length();

                    if (totalSize >= MAX_TOTAL_SIZE) {
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 110),
                                Base64DecryptUtils.decrypt(new byte[0], 154) + totalSize);
                        // After this break the cursor still rests on the last row added, so the
                        // version test below reads that row. After a normal loop end the cursor is
                        // after the last row.
                        break;
                    }
                } while (cursor.moveToNext());

                if (dataIds.size() > 0) {
                    // true when no further row of an allowed version remains after this batch
                    boolean reachedEnd;
                    if (cursor.isAfterLast()) {
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[0], 31),
                                Base64DecryptUtils.decrypt(new byte[0], 241));
                        reachedEnd = true;
                    } else if (cursor.getInt(columnExtraId) <= policyVersionSeq) {
                        reachedEnd = false;
                    } else {
                        reachedEnd = true;
                    }
                    EventBatch batch =
                            new EventBatch(jsonEvents, len, dataIds, reachedEnd);
                    return batch;
                }
                return null;
            }
        } catch (SQLiteBlobTooBigException e) {
            Logger2.warnThrowable(HexDecryptUtils.decrypt(new byte[0], 34), HexDecryptUtils.decrypt(new byte[0], 26), e);
            clearAll();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 248), "", e);
        } finally {
            // Runs on every exit path, including the early returns inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Exposes the helper, which is also the lock object, so outside code can open the database or
     * synchronize with inserts and deletes.
     */
    public static DatabaseHelper getDbHelper(EventDatabase db) {
        return db.dbHelper;
    }

    /**
     * Builds the singleton on first use from the application context. Because this goes through
     * init, the receiver is registered as well.
     */
    public static EventDatabase getInstance() {
        if (null == instance) {
            final Context context = AppContext.getContext();
            EventDatabase.init(context);
        }
        return instance;
    }

    /**
     * The raw key bytes are turned into a hex string, and that string's bytes become the AES key,
     * so the key material is twice the raw key length. For example, a 16-byte key gives 32 hex
     * characters.
     */
    public static byte[] encrypt(String dataJson) {
        byte[] key = ByteCodec.getKey();
        String secretKey = DigestUtils.toHexString(key, true);
        return AesCipher.aesEncrypt(dataJson.getBytes(), secretKey.getBytes());
    }

    /**
     * Must derive the key exactly as encrypt does, or stored blobs cannot be read. Plaintext bytes
     * are decoded with the platform default charset, matching getBytes() in encrypt.
     */
    public static String decrypt(byte[] dataJson) {
        String secretKey = DigestUtils.toHexString(ByteCodec.getKey(), true);
        byte[] decrypteData = AesCipher.aesDecrypt(dataJson, secretKey.getBytes());
        return new String(decrypteData);
    }

    /**
     * Version 1 helper. onCreate runs its single creation statement only when the database file is
     * first made.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = null;
        private static final int DATABASE_VERSION = 1;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_EXTRA = null;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[0], 21), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Base64DecryptUtils.decrypt(new byte[0], 12));
        }

        /**
         * Left empty, so raising DATABASE_VERSION would keep the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Posts the cleanup task to the same background runner as inserts. The constructor calls this
     * method.
     */
    public void scheduleCleanup() {
        BackgroundTaskRunner.post(new CleanupTask(this));
    }

    /**
     * Adds two actions to the one shared static receiver and registers it with the given context.
     */
    private static void registerActionReceiver(Context context) {
        IntentFilter filter = new IntentFilter();

        filter.addAction(HexDecryptUtils.decrypt(new byte[0], 221));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[0], 28));

        context.registerReceiver(receiver, filter);
    }

}
