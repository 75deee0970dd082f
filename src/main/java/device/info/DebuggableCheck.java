package device.info;

import app.cache.disk.file.setup.AppContextHolder;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 调试模式检查
 */
public final class DebuggableCheck extends Handlers.Handler {

    @Override
    public Object handle(int paramA, long paramB, String paramC, Object resV) throws Throwable {
        Boolean res = false;
        try {
            Context context = AppContextHolder.getInstance().getContext();
            if (context != null) {
                res = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Throwable th) {
        }
        return res;
    }
}
