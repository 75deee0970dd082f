/*
 * Stores one event and then notifies the uploader. It writes the event through
 * EventDatabase.insertEvent, also hands it to EventDatabaseManager.addEventAsync, logs its
 * category and extra, and passes its type to Uploader.sendMessage. An exception in any step is
 * logged and skips the remaining steps, so a failed insert sends no notification.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.database.EventDatabaseManager;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 事件上传工作者线程
 *
 */
public class SaveEventTask implements Runnable {
    public final EventDatabase store;
    public final EventData event;

    public SaveEventTask(EventDatabase eventCacheStore, EventData eventData) {
        this.store = eventCacheStore;
        this.event = eventData;
    }

    @Override
    public void run() {
        try {
            EventDatabase.insertEvent(store, event);
            EventDatabaseManager.getInstance().addEventAsync(event);
            Logger2.debug(HexDecryptUtils.decrypt(
                    new byte[] {},
                    83), Base64DecryptUtils.decrypt(new byte[] {}, 176)
                    + event.getCategory()
                    + HexDecryptUtils.decrypt(new byte[] {}, 239)
                    + event.getExtra().toString());

            // 通知Uploader处理事件发送
            int type = event.getType();
            // The event's own type is used as the message type, so the uploader can handle each
            // event type on its own path.
            Uploader.getInstance().sendMessage(type, false);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(
                    new byte[] {}, 205),
                    HexDecryptUtils.decrypt(
                            new byte[] {}, 67),
                    e);
        }
    }
}
