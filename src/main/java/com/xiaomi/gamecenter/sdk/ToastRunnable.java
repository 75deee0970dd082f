/*
 * Shows one fixed short toast on the given activity. Toast.makeText needs a thread with a Looper,
 * so run() has to execute on one, such as the main thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the flag on the returned result is set, no toast is shown.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], void.class).a) {
            return;
        }
        Toast.makeText(activity, HexDecryptUtils.decrypt(new byte[]{}, 33), Toast.LENGTH_SHORT).show();
    }
}
