/*
 * Turns the asynchronous VerifyID check into a blocking yes/no answer for
 * AppAntiStateChangeListener.Verifier. verify() starts the check, waits on a one-count latch
 * handed to VerifyIdCallback, and returns the shared flag once the latch opens.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/**
 * 检测状态回调
 */
public class AntiCheckCallback implements AppAntiStateChangeListener.Verifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public AntiCheckCallback(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 194, new Class[0],
                boolean.class);
        // A redirect from PatchProxy replaces the whole body, and its boxed result.b becomes the
        // answer.
        if (result.a) {
            return (Boolean) result.b;
        }
        // A one-element array lets the callback, which gets the same array, store a result this
        // frame can read; it stays false unless changed.
        final boolean[] verify = {false};
        final CountDownLatch latch = new CountDownLatch(1);
        // 等待实名验证回调返回结果
        VerifyID.verify(MiCommplatform.getApplicationContext(), HexDecryptUtils.decrypt(new byte[]{}, 146), 404,
                new VerifyIdCallback(this, verify, latch));
        try {
            // There is no timeout, so this thread waits until countDown is called; on interrupt
            // the wait ends and the flag's current value is returned.
            latch.await();
        } catch (InterruptedException ignored) {
        }
        return verify[0];
    }
}
