package device.info;

import app.cache.disk.file.setup.AppContextHolder;

import android.content.Context;

/**
 * 获取版本号
 */
public final class VersionCodeReader extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable th) {
        }
        String res = (String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]);
        res = res + versionCode;
        return String.valueOf(versionCode);
    }
}
