// Stand-in for Xiaomi's MiMo ad mediation SDK: what the stand-in ads do. No real ads are fetched.
// An ad loads when its slot id is not empty; it then shows, and the user watches it to the end and closes it.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

public final class MMAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static MMAdError loadError(String slotId) {
        return slotId == null || slotId.isEmpty() ? new MMAdError(-100, "no ad for an empty slot id") : null;
    }
}
