/*
 * Builds a content URI from a type code and, for some types, a package name, queries it through
 * the context's ContentResolver, and reads one string column from the first row.
 */
package app.ouid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProviderQuery {

    public Context appContext;

    public ProviderQuery(Context context) {
        appContext = context;
    }

    /**
     * Types 0 and 4 use a fixed decoded URI, while types 1 and 2 append packageName to a decoded
     * prefix; the result stays null when the query finds no row or returns no cursor.
     */
    public String queryValue(int type, String packageName) {
        String result = null;
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 195));
                break;
            case 1:
                uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 142) + packageName);
                break;
            case 2:
                uri =  Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 71) + packageName);
                break;
            case 4:
                uri =  Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 144));
                break;
            default:
                break;
        }
        Cursor cursor = this.appContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 9)));
            }
            // The cursor is closed whether or not a row was read.
            cursor.close();
        } else {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 186));
        }
        return result;
    }
}
