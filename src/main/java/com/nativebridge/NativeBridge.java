package com.nativebridge;

/**
 * The app's native library (not in the tree): resolves an ad slot's code.
 */
public class NativeBridge {
    public static native String SuSVPVWnGKYVQCs(String code);

    public static native boolean parseFlag(String libVersion);
}
