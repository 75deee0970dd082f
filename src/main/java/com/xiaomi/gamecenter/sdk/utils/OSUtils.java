/*
 * Reports the ROM as MIUI when the maker is Xiaomi, in any letter case, and as Other for
 * everything else.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** Which ROM the phone runs. */
public class OSUtils {
    public enum ROM {
        MIUI, Other;

        /**
         * Set nowhere in this class, so it stays -1.
         */
        private int baseVersion = -1;
        private String version;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    public static ROM getRom() {
        ROM rom = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? ROM.MIUI : ROM.Other;
        // The enum constant is shared, so each call overwrites the version seen by every holder.
        rom.version = Build.VERSION.INCREMENTAL;
        return rom;
    }
}
