package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

/**
 * OAID from a phone maker's identifier service. The code names no maker's service to bind,
 * so there is none to ask on this device and the answer is empty.
 */
public class ServiceOaidHelper {
    public String getOaid(Context context) {
        return "";
    }
}
