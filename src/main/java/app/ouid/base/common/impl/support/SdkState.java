package app.ouid.base.common.impl.support;

/**
 * The id SDK's state: initialised, and whether the device's id provider answers.
 */
public final class SdkState {
    public static boolean sdkReady;
    public static boolean initialized;
}
