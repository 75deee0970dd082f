/*
 * Singleton that sends any given number as one OneTrackNumBean through DataCollectFactory.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

public class ReporterUtils {
    private static final ReporterUtils sInstance = new ReporterUtils();

    public static ReporterUtils getInstance() {
        return sInstance;
    }

    public void report(int num) {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(num).build());
    }
}
