package device.info;

/**
 * 获取 id
 */
public final class ProviderIdReader extends Handlers.Handler {

    @SuppressWarnings("all")
    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        return IdProviderFactory.getInstance(ContextHolder.getInstance().getContext()).getId();
    }
}
