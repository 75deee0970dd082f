package com.xiaomi.onetrack.util;

import android.content.Context;

/** The system's own OAID; asked only when EnvironmentInfo says the system offers one, which this app never does. */
public class CommonUtils {
    public static String getSystemOaid(Context context) {
        return "";
    }
}
