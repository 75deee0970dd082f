package sdk.core.module.common.util;

/**
 * Counts the app's fetches.
 */
public final class FetchCountHelper {
    private static final FetchCountHelper INSTANCE = new FetchCountHelper();

    private int count;

    public static FetchCountHelper getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return count;
    }
}
