/*
 * Runnable that passes its captured event list, together with the ConfigManager2 that created it,
 * to ConfigManager2.runSaveEntries, logging the list first when debug logging is on.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {
    public final ArrayList events;
    public final ConfigManager2 owner;

    public BatchInsertTask(ConfigManager2 configManager2, ArrayList arrayList) {
        this.owner = configManager2;
        this.events = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (Logger2.debugEnabled) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 46) + this.events);
        }
        // The static helper gets the owner as an argument, so the batch goes through the instance
        // that built this task.
        ConfigManager2.runSaveEntries(this.owner, this.events);
    }
}
