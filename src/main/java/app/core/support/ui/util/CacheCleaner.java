/*
 * Recursively deletes the contents of the internal and external cache folders, leaving the folders
 * themselves in place.
 */
package app.core.support.ui.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes what the app keeps in its cache folders.
 */
public final class CacheCleaner {

    public static void clearAll(Context context) {
        delete(context.getCacheDir());
        // getExternalCacheDir() can be null when shared storage is unavailable; delete() then does
        // nothing.
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, since a directory deletes only when empty; failed deletions
                // are ignored.
                delete(file);
            }
            file.delete();
        }
    }
}
