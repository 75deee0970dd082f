package com.xiaomi.gamecenter.sdk.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import com.xiaomi.onetrack.util.oaid.aidl.OaidService;
import com.xiaomi.onetrack.util.oaid.aidl.OaidTrackingService;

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

    @Test
    public void oaidRemoteAnswersTheIdAndTheLimitFlagUnderTheirOwnCodes() {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("oaid-1");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        OaidTrackingService tracking = new OaidTrackingService.Proxy2(remote);

        assertEquals("oaid-1", tracking.getOaid());
        assertTrue(tracking.isOaidLimited());
    }

    @Test
    public void oaidRemoteThatFailsAnswersNothingAndGivesEachParcelBackOnce() {
        Binder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new SecurityException("denied"));
                return true;
            }
        };

        assertNull(new OaidService.OaidServiceProxy(failing).getOaid());
        assertNull(new OaidTrackingService.Proxy2(failing).getOaid());
        assertFalse(new OaidTrackingService.Proxy2(failing).isOaidLimited());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse("a parcel went back to the pool twice: " + item.msg,
                    item.tag.equals("Parcel") && item.type == Log.ASSERT);
        }
    }
}
