package device.info;

import app.cache.disk.file.setup.AppContextHolder;

import android.content.Context;

/**
 * 获取版本名称
 */
public final class VersionNameReader extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        String res = "";
        try {
            res = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
        }
        return res;
    }
}
