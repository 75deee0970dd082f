package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.IdentifierManager;

/** OAID when the system provider answers; nothing otherwise. */
public class OaidUtil {
    private static final OaidUtil sInstance = new OaidUtil();

    public static OaidUtil getInstance() {
        return sInstance;
    }

    public String getOaid(Context context) {
        return IdentifierManager.getOaid(context);
    }
}
