/*
 * Keeps a static map from integer ids to Handler objects, filled once in the static block, so
 * Dispatcher can look one up by id and run it. Each id maps to one handler; registering an id
 * again replaces its handler because HashMap.put overwrites.
 */
package device.info;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

/**
 * The device-info operations by id, as {@link Dispatcher} runs them.
 */
public final class Handlers {
    /** The string table: hidden strings, answered by the string-hiding runtime. */
    public static final int STRINGS = 0x1000001;
    public static final int PACKAGE_NAME = 0x1000002;
    public static final int VERSION_CODE = 0x1000003;
    public static final int VERSION_NAME = 0x1000004;
    public static final int DEBUGGABLE = 0x1000005;
    public static final int PROVIDER_ID = 0x1000006;
    public static final int REFRESH_ID = 0x1000007;
    public static final int CONTEXT_ID = 0x1000008;
    public static final int REFLECTIVE_NUMBER = 0x1000009;
    public static final int EXTRACT_ASSET = 0x100000A;
    public static final int SEND = 0x100000B;

    public abstract static class Handler {
        /**
         * Every handler takes the same four arguments; each implementation uses the ones it needs
         * and may throw, which Dispatcher turns into a null result.
         */
        public abstract Object handle(int id, long time, String content, Object resV) throws Throwable;
    }

    /**
     * Filled in the static block at class initialisation; register is public, so entries can also
     * be added or replaced later.
     */
    private static final HashMap<Integer, Handler> HANDLERS = new HashMap<>();

    static {
        register(STRINGS, new Handler() {
            @Override
            public Object handle(int id, long time, String content, Object resV) {
                // Casts the last argument to byte[], so a call passing anything else throws
                // ClassCastException and Dispatcher returns null.
                return HexDecryptUtils.decrypt((byte[]) resV, id);
            }
        });
        register(PACKAGE_NAME, new PackageNameReader());
        register(VERSION_CODE, new VersionCodeReader());
        register(VERSION_NAME, new VersionNameReader());
        register(DEBUGGABLE, new DebuggableCheck());
        register(PROVIDER_ID, new ProviderIdReader());
        register(REFRESH_ID, new CallbackInvoker());
        register(CONTEXT_ID, new ContextIdReaderOp());
        register(REFLECTIVE_NUMBER, new ReflectiveNumberReader());
        register(EXTRACT_ASSET, new AssetExtractOp());
        register(SEND, new StringSink());
    }

    public static void register(int id, Handler handler) {
        HANDLERS.put(id, handler);
    }

    public static Handler get(int id) {
        return HANDLERS.get(id);
    }
}
