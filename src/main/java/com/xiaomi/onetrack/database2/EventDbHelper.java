/*
 * SQLiteOpenHelper for the event database at schema version 1. onCreate runs a single stored
 * statement and logs. onUpgrade is empty, so raising the version number would leave existing
 * tables unchanged.
 */
package com.xiaomi.onetrack.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class EventDbHelper extends SQLiteOpenHelper {
    public static final String COLUMN_A = null;
    public static final String COLUMN_B = null;
    public static final String COLUMN_C = null;
    public static final String COLUMN_D = null;
    public static final String COLUMN_E = null;
    public static final String COLUMN_F = null;
    public static final String COLUMN_G = null;
    public static final String COLUMN_H = null;
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = null;

    public EventDbHelper(Context context) {
        // The name string selects the database file. A null cursor factory means default cursors,
        // and the literal 1 matches DB_VERSION.
        super(context, Base64DecryptUtils.decrypt(new byte[]{}, 112), (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // SQLiteOpenHelper calls this only when the database is first created. Edits to this
        // statement do not reach databases that already exist.
        sQLiteDatabase.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 76));
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 32));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
