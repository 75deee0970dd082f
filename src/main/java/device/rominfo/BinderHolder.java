/*
 * Holds one process-wide IBinder that is fetched once, when the class is first initialized, by
 * reflectively calling a static one-String method on a class found by name at run time. Any
 * failure leaves binder null, so callers must check it before use.
 */
package device.rominfo;

import android.annotation.SuppressLint;
import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class BinderHolder {

    public static IBinder binder = null;
    public static int state = -1;

    static {
        // Running from the static initializer means the lookup happens once per class loader,
        // before any caller can read binder.
        loadBinder();
    }

    // Looks up a binder through a hidden class by reflection; failures leave it null
    @SuppressLint("PrivateApi")
    public static void loadBinder() {
        final Class<?> service;
        try {
            service = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 60));
        } catch (Throwable e) {
            return;
        }
        final String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 228);
        try {
            Method getName = service.getMethod(methodName, String.class);
            // Invoking with a null receiver only works for a static method, and a return value
            // that is not an IBinder throws ClassCastException, which is swallowed and leaves
            // binder null.
            binder = (IBinder) getName.invoke(null, HexDecryptUtils.decrypt(new byte[]{}, 115));
        } catch (Throwable e) {
            // No operation
        }
    }

}
