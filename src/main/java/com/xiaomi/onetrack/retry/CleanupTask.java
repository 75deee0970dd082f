/*
 * Deletes stored events older than local midnight seven days ago, then records in ConfigHelper
 * whether any events remain. The whole run holds the lock of the helper returned by
 * EventDatabase.getDbHelper, so code locking the same helper cannot run between the count query
 * and the delete. The cursor is closed in finally, and any exception is logged and swallowed, so
 * the runner never sees it.
 */
package com.xiaomi.onetrack.retry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database2.ConfigHelper;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

/**
 * 数据库事件清理线程，清理过期事件
 */
public class CleanupTask implements Runnable {

    /**
     * Store that supplies both the lock object and the writable database.
     */
    public final EventDatabase database;

    public CleanupTask(EventDatabase store) {
        this.database = store;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getDbHelper(database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getDbHelper(database).getWritableDatabase();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                // Calendar is lenient here, so a day below 1 rolls into the previous year (day 3
                // minus 7 gives -4, late December). MILLISECOND is not reset: at 14:30:12.345 on
                // day 100 the cutoff is day 93 at 00:00:00.345.
                calendar.set(Calendar.DAY_OF_YEAR, day - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timestamp = calendar.getTimeInMillis();

                String whereCause = HexDecryptUtils.decrypt(
                        new byte[] {},
                        58);
                // The query and the delete share this selection and argument, so the delete
                // targets the same rows the query counted.
                String[] whereArgs = new String[] { Long.toString(timestamp) }; // 移除7天前的数据
                cursor = db.query(
                        HexDecryptUtils.decrypt(new byte[] {}, 120),
                        new String[] {}, whereCause, whereArgs, null, null,
                        Base64DecryptUtils.decrypt(new byte[] {}, 100));
                // The delete runs only when the query matched at least one row, and the number of
                // deleted rows is logged.
                if (cursor.getCount() != 0) {
                    int deleted = db.delete(HexDecryptUtils.decrypt(new byte[] {}, 169),
                            whereCause, whereArgs);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 179),
                            Base64DecryptUtils.decrypt(new byte[] {}, 176)
                                    + deleted);
                }
                // Counts through EventDatabase.getInstance() rather than the database field, and
                // passes true to ConfigHelper.setEnabled only when the count is zero.
                long times = EventDatabase.getInstance().count();
                ConfigHelper.setEnabled(times == 0);
                Logger2.debug(HexDecryptUtils.decrypt(
                        new byte[] {},
                        65),
                        Base64DecryptUtils.decrypt(new byte[] {}, 137)
                                + times);
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(
                        new byte[] {}, 207),
                        Base64DecryptUtils.decrypt(
                                new byte[] {}, 127)
                                + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
