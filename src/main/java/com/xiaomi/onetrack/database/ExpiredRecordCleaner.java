/*
 * Deletes stored events older than midnight seven days back, as a Runnable on whatever thread runs
 * it. It holds the lock of the object returned by EventDatabaseManager.getDbHelper, so it cannot
 * interleave with other code synchronized on that object. It queries with the cutoff first and
 * deletes only when the query finds rows. Failures are logged and swallowed, and the cursor is
 * closed on every path.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

/**
 * description: 删除表里的过期事件
 */
public class ExpiredRecordCleaner implements Runnable {

    public final EventDatabaseManager helper;

    public ExpiredRecordCleaner(EventDatabaseManager helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (EventDatabaseManager.getDbHelper(helper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabaseManager.getDbHelper(helper).getWritableDatabase();
                // 最近七天的数据保留
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Subtracting seven from DAY_OF_YEAR can go below 1 early in the year; Calendar is
                // lenient by default and rolls back into the previous year, so day 3 becomes day
                // -4, which resolves to late December.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                // Zeroing hour, minute and second keeps whole days: a run at 15:20 on the 10th
                // gives a cutoff of 00:00 on the 3rd. MILLISECOND is not cleared, so the cutoff
                // keeps the current millisecond part.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long expiredTime = calendar.getTimeInMillis();

                final String selection = HexDecryptUtils.decrypt(new byte[]{}, 94);
                final String[] selectionArgs = new String[]{Long.toString(expiredTime)};
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 130), new String[]{}, selection, selectionArgs, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 68));
                int rows = 0;
                // Delete reuses the same selection and argument, so the query serves as an
                // existence check and delete runs only when at least one row matches.
                if (cursor.getCount() != 0) {
                    rows = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 89), selection, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 212) + rows);
                }
                // getCount on the manager is called only when debug logging is on, so no extra
                // count is done when it would not be printed.
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 98) + helper.getCount());
                }
            } catch (Exception e) {
                // Any exception, including a failure to open the database, is logged as a warning
                // and not rethrown, so the runnable ends quietly.
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 57) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
