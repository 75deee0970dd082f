/*
 * Passes the asynchronous real-name result to a thread blocked on the latch. The result goes into
 * slot 0 of the shared array before countDown, which makes it visible to a thread returning from
 * await.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/** Answer of the real-name check: stores it and releases the waiting check. */
public class VerifyIdCallback implements VerifyID.Callback {
    public final AntiCheckCallback owner;
    public final boolean[] result;
    public final CountDownLatch latch;

    public VerifyIdCallback(AntiCheckCallback owner, boolean[] result, CountDownLatch latch) {
        this.owner = owner;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean verified) {
        result[0] = verified;
        latch.countDown();
    }
}
