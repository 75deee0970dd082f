package sdk.core.module.common.util;

import app.stats.StatCache;

/**
 * Counts the app's launches, as the stats pipeline records them.
 */
public final class FetchCountHelper {
    private static final FetchCountHelper INSTANCE = new FetchCountHelper();

    public static FetchCountHelper getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return StatCache.getInstance().getLaunchCount();
    }
}
