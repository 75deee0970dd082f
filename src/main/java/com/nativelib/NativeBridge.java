package com.nativelib;

/**
 * The bridge to the app's native library (not shipped with the first commit).
 */
public final class NativeBridge {
    public static native void initNative();
}
