package device.info;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a text to the game (GameActivity.event(String)).
 */
public final class MessageSender {

    public static void send(String content) {
        EventBus.getDefault().post(content);
    }
}
