/*
 * Decodes a raw resource into a Bitmap, returning null rather than throwing when opening or
 * decoding fails.
 */
package app.core.support.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

    public static Bitmap loadRawBitmap(Resources resources, int resId) {
        InputStream inputStream = null;
        Bitmap result = null;
        try {
            TypedValue value = new TypedValue();
            inputStream = resources.openRawResource(resId, value);
            // decodeStream itself returns null for data it cannot decode, so null covers both
            // failure paths.
            result = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
        } finally {
            // The stream is closed in finally so it is released whether decoding succeeded or
            // threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
