package device.info;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * 获取 id
 */
public final class ProviderIdReader extends Handlers.Handler {

    @SuppressWarnings("all")
    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        return IdProviderFactory.getInstance(AppContextHolder.getInstance().getContext()).getId();
    }
}
