/*
 * Keeps a running count of ad showings in the key-value store and writes one log event per shown
 * ad.
 */
package app.cache.stats;

import app.ad.reward.cache.AdInfo;
import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.Logger2;

/**
 * Counts the ads shown and logs each showing.
 */
public final class AdStatsReporter {
    public static final String SHOW_COUNT = "ad_show_count";

    public static void increaseShowCount() {
        // An unset count reads as 0, so the first call stores 1.
        KeyValueStore.putInt(SHOW_COUNT, KeyValueStore.getInt(SHOW_COUNT, 0) + 1);
    }

    public static void reportShow(AdInfo ad) {
        // A null ad is ignored without logging.
        if (ad != null) {
            Logger2.logEvent(ad.getName(), ad.getType() + ad.getUnitId());
        }
    }
}
