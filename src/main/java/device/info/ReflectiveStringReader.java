package device.info;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveStringReader {
    public Class clazz;
    public Object instance;
    public final Context context;
    public Method method;

    public String readString() {
        Context context = this.context;
        Method method = this.method;
        String res = null;
        Object object = this.instance;
        if (object != null && method != null) {
            try {
                res = (String) method.invoke(object, new Object[]{context});
            } catch (Exception e) {
            }
        }
        return res;
    }

    @SuppressWarnings("all")
    public ReflectiveStringReader(Context context) {
        this.context = context;
        try {
            this.clazz = Class.forName((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]));
            this.instance = this.clazz.newInstance();
        } catch (Exception e) {
        }
        try {
            Class cls = this.clazz;
            Class[] clsArr = new Class[1];
            clsArr[0] = Context.class;
            this.method = cls.getMethod((String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]), clsArr);
        } catch (Exception e2) {
        }
    }
}
