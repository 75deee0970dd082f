package device.info;

import android.content.Context;

/**
 * 获取版本名称
 */
public final class VersionNameReader extends Handlers.Handler {

    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        String res = "";
        try {
            res = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
        }
        return res;
    }
}
