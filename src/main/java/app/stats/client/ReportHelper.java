package app.stats.client;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.RegionDataCache;
import app.cache.disk.file.setup.AppContextHolder;

public class ReportHelper extends AdInstance {
    public RegionDataCache store = null;

    public ReportHelper() {
        store = RegionDataCache.getInstance(AppContextHolder.getInstance().getContext());
    }

    public static ReportHelper obtain() {
        return (ReportHelper) AdInstance.getInstance(ReportHelper.class);
    }

    public String queryPair(String key, String value) {
        return store == null ? "" : store.getGroupValue(key, value);
    }

    public String queryKey(String key) {
        return store == null ? "" : store.resolve(key);
    }

    public String queryFlag(String key, boolean fallback) {
        return store == null ? "" : store.matchCity(key, fallback);
    }
}
