package device.info;

public final class CallbackInvoker extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        IdProviderFactory.getInstance(ContextHolder.getInstance().getContext()).refresh();
        return null;
    }
}
