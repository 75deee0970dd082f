/*
 * Keeps one process-wide CacheItem: attach replaces it, getItem is null until the first attach,
 * and volatile lets every thread see the latest one.
 */
package app.cache.api.util;

/**
 * Holds the account that signed in last.
 */
public final class Registry {
    private static final Registry INSTANCE = new Registry();
    private volatile CacheItem item;

    public static Registry getInstance() {
        return INSTANCE;
    }

    public void attach(CacheItem item) {
        this.item = item;
    }

    public CacheItem getItem() {
        return item;
    }
}
