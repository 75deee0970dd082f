/*
 * Runnable that deletes the rows matching its stored event id from the owner's event table. It
 * opens a writable database through ConfigManager2.getDbHelper.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteTask implements Runnable {
    public final String eventId;
    public final ConfigManager2 owner;

    public DeleteTask(ConfigManager2 configManager2, String str) {
        this.owner = configManager2;
        this.eventId = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Any failure, such as the database not opening, is printed and swallowed, so run
            // never throws to its executor.
            ConfigManager2.getDbHelper(this.owner).getWritableDatabase().delete(HexDecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 246), new String[]{this.eventId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
