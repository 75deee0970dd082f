package app.ads.controller;

import android.content.Context;

/**
 * Notch check of a vendor that answers it through its own notch-size utility class.
 */
public final class GanchanGoldChecker extends NotchChecker {
    @Override
    public boolean hasNotch(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(util);
        } catch (Exception e) {
            return false;
        }
    }
}
