/*
 * Shows a long toast whose text is a string resource, looked up by name in the owning
 * MiFloatMsgListener's context. MiFloatMsgListener.onShowNotice posts this task to the main
 * handler.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * Toast提示
 */
public class ShowAlertTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatMsgListener owner;

    public ShowAlertTask(MiFloatMsgListener msgListener) {
        this.owner = msgListener;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], void.class).a) {
            return;
        }
        try {
            Context context = owner.context;
            // Errors from the lookup or the toast are caught and logged, so a failure costs only
            // the toast.
            int resId = ResourceUtils.getStringId(context, Base64DecryptUtils.decrypt(new byte[]{}, 223));
            UiUtils.showToast(context, resId, Toast.LENGTH_LONG);
        } catch (Exception e) {
            String error = Logger.getStackTraceString(e);
            Logger.e(MiCommplatform.TAG, error);
        }
    }
}
