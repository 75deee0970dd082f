package device.info;

/**
 * 发送
 */
public final class StringSink extends Handlers.Handler {
    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        MessageSender.send(content);
        return null;
    }
}
