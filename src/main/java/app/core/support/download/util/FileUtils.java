package app.core.support.download.util;

import app.core.support.ui.util.KeyValueStore;

/**
 * Remembers where a download was saved: the file's path under the list's name and the download URL.
 */
public final class FileUtils {

    public static void recordFile(String list, String url, String path) {
        KeyValueStore.putString(list + url, path);
    }
}
