/*
 * Static helpers that each send one numbered statistic through DataCollectFactory: 5001 from
 * reportFloatShow and 5002 from reportShow.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

/** Float events for the statistics. */
public class MiFloatDataReport {
    public static void reportFloatShow() {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(5001).build());
    }

    public static void reportShow() {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(5002).build());
    }
}
