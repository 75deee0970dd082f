/*
 * Reaches a system identifier provider class by reflection, so the code needs no compile-time link
 * to it. isSupported only tests that the class loads. getOaid creates an instance through its
 * no-argument constructor, calls getOAID(Context) on it, and returns null on any Throwable, such
 * as a missing class or method.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import java.lang.reflect.Method;

/** The system OAID provider of MIUI, reached by reflection where the ROM has it. */
public class IdentifierManager {
    private static final String PROVIDER = "com.android.id.impl.IdProviderImpl";

    public static boolean isSupported() {
        try {
            Class.forName(PROVIDER);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            Class<?> cls = Class.forName(PROVIDER);
            Method m = cls.getMethod("getOAID", Context.class);
            return (String) m.invoke(cls.newInstance(), context);
        } catch (Throwable t) {
            return null;
        }
    }
}
