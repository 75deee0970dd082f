package device.info;

import app.cache.disk.file.setup.AppContextHolder;

import android.content.Context;

/**
 * 获取包名
 */
public final class PackageNameReader extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        return context != null ? context.getPackageName() : "";
    }
}
