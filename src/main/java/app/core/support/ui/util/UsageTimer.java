package app.core.support.ui.util;

import sdk.core.module.common.single.AdInstance;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class UsageTimer extends AdInstance {
    public long firstLaunchTime;
    public long launchTime;

    public static UsageTimer get() {
        UsageTimer instance = (UsageTimer) AdInstance.getInstance(UsageTimer.class);
        return instance;
    }

    public void init() {
        long currentTimeMillis = System.currentTimeMillis();
        long storedFirst = KeyValueStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 84), 0);
        this.firstLaunchTime = storedFirst;
        if (((long) 0) == this.firstLaunchTime) {
            String str = HexDecryptUtils.decrypt(new byte[]{}, 239);
            KeyValueStore.putLong(str, currentTimeMillis);
            this.firstLaunchTime = currentTimeMillis;
        }
        long storedLast = KeyValueStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 197), 0);
        int lastLaunchSign = 0 == storedLast ? 0 : 0 < storedLast ? -1 : 1;
        String str2 = HexDecryptUtils.decrypt(new byte[]{}, 153);
        KeyValueStore.putLong(str2, currentTimeMillis);
        this.launchTime = currentTimeMillis;
    }

    public long getTotalUsageMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long first = this.firstLaunchTime;
        long elapsed = 0;
        if (currentTimeMillis > first) {
            elapsed = currentTimeMillis - first;
        }
        return elapsed;
    }

    public int getSessionSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        int seconds = 0;
        long start = this.launchTime;
        if (currentTimeMillis > start) {
            seconds = (int) ((currentTimeMillis - start) / 1000);
        }
        return seconds;
    }
}
