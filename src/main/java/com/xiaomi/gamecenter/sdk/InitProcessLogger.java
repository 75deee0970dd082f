/*
 * Listens for the SDK's init-process callbacks: when initialisation finishes it writes one debug
 * log line, and the splash-end callback does nothing. The provider given to the constructor is
 * kept in a final field.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class InitProcessLogger implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider provider;

    public InitProcessLogger(MiOauthProvider provider) {
        this.provider = provider;
    }

    @Override
    public void finishInitProcess(List<String> failedList, int source) {
        // A hotfix patch may take over this method
        if (PatchProxy.a(new Object[]{failedList, new Integer(source)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, int.class}, void.class).a) {
            return;
        }
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 250));
    }

    @Override
    public void onMiSplashEnd() {
    }
}
