/*
 * Singleton queue of stats records in a SQLite table. initialize creates the database helper once,
 * saveLog inserts event and body rows, and uploadPending posts the oldest records as one JSON
 * array on ThreadPoolManager. Before initialize, each method finds helper null and does nothing or
 * returns 0. Rows leave the table only after a 200 response, so a failed upload keeps them for the
 * next dispatch.
 */
package app.sync.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.Logger2;
import app.core.util.message.thread.ThreadPoolManager;
import app.logger.core.sink.http.HttpClient;
import app.logger.core.sink.http.HttpResponse;

/**
 * Keeps the stats records in a local table and uploads them in one batch to the address the manifest names.
 */
public final class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();
    /** Manifest meta-data naming the stats upload address; without it records stay stored. */
    public static final String META_UPLOAD_URL = "stats_upload_url";
    private static final String TABLE = "stat_log";

    /**
     * Null until initialize; it also acts as the once-only flag.
     */
    private SQLiteOpenHelper helper;
    private Context context;

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context ctx) {
        // Later calls keep the first context and database.
        if (helper != null) {
            return;
        }
        context = ctx.getApplicationContext();
        // Version 1 with an empty onUpgrade, so the schema comes only from onCreate.
        helper = new SQLiteOpenHelper(context, "stat_log.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void saveLog(String event, String body) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("body", body);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void sendLog(String event, String body) {
        // Only stores the record; unlike trackEvent, it starts no upload.
        saveLog(event, body);
    }

    public void trackEvent(String event, Map<String, Object> params) {
        // params become the JSON body; dispatch then tries to send every stored record, not only
        // this one.
        saveLog(event, new JSONObject(params).toString());
        dispatch();
    }

    public synchronized int countPending() {
        if (helper == null) {
            return 0;
        }
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
    }

    public void dispatch() {
        uploadPending();
    }

    public void uploadPending() {
        if (helper == null) {
            return;
        }
        // Read from the manifest meta-data on each upload; a missing or empty value leaves the
        // records stored.
        final String url = DeviceInfo.getMetaDataString(AppContextHolder.getInstance().getContext(), META_UPLOAD_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The network work runs off the caller's thread.
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                upload(url);
            }
        });
    }

    private void upload(String url) {
        JSONArray batch = new JSONArray();
        long lastId = -1;
        synchronized (this) {
            // Oldest first by _id, at most 100 rows per upload; further rows wait for a later
            // dispatch.
            Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id", "event", "body"},
                    null, null, null, null, "_id", "100");
            try {
                while (cursor.moveToNext()) {
                    JSONObject record = new JSONObject();
                    record.put("event", cursor.getString(1));
                    record.put("body", cursor.getString(2));
                    batch.put(record);
                    // Rows arrive in ascending _id, so lastId ends as the highest id in the batch.
                    lastId = cursor.getLong(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // No rows were read, so there is nothing to send.
        if (lastId < 0) {
            return;
        }
        // Runs outside the lock so saveLog and countPending are not held up by the request.
        HttpResponse response = new HttpClient().postString(url, batch.toString());
        if (response.getStatusCode() == 200) {
            synchronized (this) {
                // Deletes up to the batch's last id; autoincrement gives rows saved during the
                // upload higher ids, so they stay.
                helper.getWritableDatabase().delete(TABLE, "_id <= ?", new String[]{String.valueOf(lastId)});
            }
        } else {
            Logger2.log("SyncManager", "upload failed: " + response.getStatusCode());
        }
    }
}
