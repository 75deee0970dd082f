package device.info;

import app.cache.disk.file.setup.AppContextHolder;

public final class ContextIdReaderOp extends Handlers.Handler {

    @Override
    public Object handle(int paramA, long paramB, String paramC, Object resV) throws Throwable {
        return new ReflectiveStringReader(AppContextHolder.getInstance().getContext()).readString();
    }
}
