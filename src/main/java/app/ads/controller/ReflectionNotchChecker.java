/*
 * Detects a notch by calling, through reflection, a static method on a class whose names are
 * decrypted at runtime, once for each of two flag values.
 */
package app.ads.controller;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionNotchChecker extends NotchChecker {
    @Override
    public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
        // Both flags are queried; non-short-circuit on purpose.
        return hasSystemFlag(0x00000020) | hasSystemFlag(0x00000008);
    }

    // Calls a hidden static boolean method through reflection.
    @SuppressLint("PrivateApi")
    public final boolean hasSystemFlag(int flag) throws IllegalAccessException, InvocationTargetException {
        try {
            Class<?> systemProp = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 10));
            Method getBooleanMethod = systemProp.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 57), int.class);
            // invoke receives the Class object as its target, which a static method ignores; the
            // Boolean result is unboxed, so a null return would throw.
            return (Boolean) getBooleanMethod.invoke(systemProp, flag);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }
    }
}
