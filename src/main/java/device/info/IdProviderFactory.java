/*
 * Caches the id a ContentValueReader returns in a process-wide singleton; getId queries only while
 * the cache is null, so a null answer is asked again on each call, and refresh always re-queries.
 */
package device.info;

import android.content.Context;

/**
 * The id a content provider answers, read once and on refresh.
 */
public final class IdProviderFactory {
    private static IdProviderFactory instance;

    private final ContentValueReader reader;
    private String id;

    private IdProviderFactory(Context context) {
        reader = new ContentValueReader(context);
    }

    public static synchronized IdProviderFactory getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new IdProviderFactory(context);
        }
        return instance;
    }

    public synchronized String getId() {
        if (id == null) {
            refresh();
        }
        return id;
    }

    public synchronized void refresh() {
        id = reader.queryValue();
    }
}
