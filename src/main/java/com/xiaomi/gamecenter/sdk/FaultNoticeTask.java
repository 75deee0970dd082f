/*
 * Runnable that asks the server for a fault notice for one app and then either shows that notice
 * or falls back to the ordinary notice flow. run wraps appInfo in a MiAppEntry and calls
 * MessageRequest_GetFaultNotice.request(), then uses the FaultInfo it returns. On code 0 it starts
 * ViewFaultNoticeActivity from MiAntiSDK's top activity; otherwise it calls
 * NoticeManager.requestNotice with a NoticeRequestListener tied to this task. Any Exception is
 * caught and logged.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commPlatform;
    public final MiAppInfo appInfo;

    public FaultNoticeTask(MiCommplatform commplatform, MiAppInfo miAppInfo) {
        commPlatform = commplatform;
        appInfo = miAppInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 211, new Class[]{}, void.class).isSupported) {
            return;
        }

        try {
            // The same entry is sent with the fault request and, on success, passed to the notice
            // activity as an extra.
            MiAppEntry appEntry = new MiAppEntry(appInfo);
            FaultInfo faultInfo = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(),
                    appEntry).request();
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 176) + faultInfo);
            // Without an active fault notice, fall back to the regular notice request
            if (faultInfo == null || faultInfo.getCode() != 0) {
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new NoticeRequestListener(this));
            } else {
                // The top activity serves as both the Intent's context and the component that
                // launches it; the FaultInfo and the app entry travel as two extras under
                // decrypted keys.
                Intent intent = new Intent(MiAntiSDK.getTopActivity(), ViewFaultNoticeActivity.class);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 154), faultInfo);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 70), appEntry);
                MiAntiSDK.getTopActivity().startActivity(intent);
            }
        } catch (Exception e) {
            // An Exception from the request, from the branch decision or from starting the
            // activity ends here, and only its message is logged.
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
