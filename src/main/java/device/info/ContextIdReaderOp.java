package device.info;

public final class ContextIdReaderOp extends Handlers.Handler {

    @Override
    public Object handle(int paramA, long paramB, String paramC, Object resV) throws Throwable {
        return ContextIdReaderUtil.readId(ContextHolder.getInstance().getContext());
    }
}
