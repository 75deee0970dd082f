package device.info;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContentValueReader {
    public final Context context;

    public ContentValueReader(Context context) {
        this.context = context;
    }

    // Reads one column of the first row returned by a content provider.
    @SuppressWarnings("all")
    public String queryValue() {
        Uri uri = Uri.parse((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]));
        Cursor curCursor = context.getContentResolver().query(uri, null, null, null, null);
        String res = null;
        try {
            if (null != curCursor && curCursor.moveToNext()) {
                res = curCursor.getString(curCursor.getColumnIndex((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0])));
            }
        } catch (Throwable th) {
            String _S = (String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]);
        } finally {
            try {
                curCursor.close();
            } catch (Throwable th) {
            }
        }
        return res;
    }
}
