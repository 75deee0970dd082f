/*
 * Reads every file directly in an asset folder as text and returns the non-empty ones, in the
 * order the asset manager lists them.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads every packed document of an asset folder.
 */
public final class ResourceLoader {

    public static List<String> loadFolder(Context context, String folder) throws IOException {
        List<String> docs = new ArrayList<>();
        // An IOException from listing propagates to the caller.
        String[] names = context.getAssets().list(folder);
        if (names == null) {
            return docs;
        }
        for (String name : names) {
            String text = ConfigLoader.readPackedText(context, TextUtils.isEmpty(folder) ? name : folder + "/" + name);
            // Entries that can't be read as files, and empty files, come back as "" and are
            // dropped.
            if (!TextUtils.isEmpty(text)) {
                docs.add(text);
            }
        }
        return docs;
    }
}
