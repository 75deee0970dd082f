package device.info;

import app.core.support.ui.util.ByteCodec;

import app.cache.disk.file.setup.AppContextHolder;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectiveNumberReader extends Handlers.Handler {

    @SuppressWarnings("all")
    @Override
    public Object handle(int id, long time, String content, Object resV) throws Throwable {
        Context context = AppContextHolder.getInstance().getContext();
        double value = 0.0;
        try {
            Class<?> clazz = Class.forName(new String(ByteCodec.decode((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]))));
            Object instance = clazz.getConstructor(Context.class).newInstance(context);
            Method method = clazz.getDeclaredMethod(new String(ByteCodec.decode((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]))), new Class[]{String.class});
            method.setAccessible(true);
            value = (Double) method.invoke(instance, new Object[]{new String(ByteCodec.decode((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0])))});
        } catch (Throwable th) {
        }
        return Integer.toString((int) value);
    }
}
