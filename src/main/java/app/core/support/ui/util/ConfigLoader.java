/*
 * Reads asset files whole as UTF-8 text; collectAssetFiles wraps one such read in a list. Any read
 * failure, including a missing asset, gives "" instead of an exception.
 */
package app.core.support.ui.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's packed files from its assets.
 */
public final class ConfigLoader {

    public static String readPackedText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until the end of the stream, so a file of any size is
            // read completely.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
    // 3 = the packed files are stored as plain text (not hex-packed)
    public static int loadState;

    public static int getLoadState() {
        return loadState;
    }

    public static java.util.List<String> collectAssetFiles(Context context, String folder, String name) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // An empty folder means the asset root; folder "cfg" and name "a.json" give "cfg/a.json".
        String path = folder.isEmpty() ? name : folder + "/" + name;
        String text = readPackedText(context, path);
        // A missing file and an empty file both leave the list empty, so it holds zero or one
        // text.
        if (!text.isEmpty()) {
            texts.add(text);
        }
        return texts;
    }
}
