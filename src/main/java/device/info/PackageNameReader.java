package device.info;

import android.content.Context;

/**
 * 获取包名
 */
public final class PackageNameReader extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        return context != null ? context.getPackageName() : "";
    }
}
