package app.ads.controller;

import android.content.Context;

/**
 * Notch check of a vendor that marks the notch with a system property.
 */
public final class CaptiverChecker extends NotchChecker {
    @Override
    public boolean hasNotch(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (Integer) properties.getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
