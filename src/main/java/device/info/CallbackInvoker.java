package device.info;

import app.cache.disk.file.setup.AppContextHolder;

public final class CallbackInvoker extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        IdProviderFactory.getInstance(AppContextHolder.getInstance().getContext()).refresh();
        return null;
    }
}
