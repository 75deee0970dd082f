package com.xiaomi.gamecenter.sdk.statistics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A game-centre statistics point goes through OneTrack: it becomes a valid EventData with the common
 * parameters and reaches the event store's insert on the store's thread. The store's database name,
 * table and columns are hidden strings, so the insert stops at opening the database (the README's limit).
 */
@RunWith(RobolectricTestRunner.class)
public class DataCollectFactoryTest {

    @Test
    public void trackedPointReachesTheEventStore() throws Exception {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2011).step("1").build());

        boolean reachedInsert = false;
        for (int i = 0; i < 50 && !reachedInsert; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.tag.startsWith("OneTrack-") && item.throwable != null) {
                    for (StackTraceElement e : item.throwable.getStackTrace()) {
                        reachedInsert |= e.getClassName().equals("com.xiaomi.onetrack.retry.EventDatabase")
                                && e.getMethodName().equals("doInsert");
                    }
                }
            }
        }
        assertTrue("the event reached the store's insert", reachedInsert);
    }
}
