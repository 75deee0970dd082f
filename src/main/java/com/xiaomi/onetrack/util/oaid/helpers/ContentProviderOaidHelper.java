package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

/**
 * OAID from a phone maker's content provider. The code names no provider to query,
 * so there is none to ask on this device and the answer is empty.
 */
public class ContentProviderOaidHelper {
    public String getOaid(Context context) {
        return "";
    }
}
