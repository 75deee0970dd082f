package device.info;

/**
 * Runs the device-info operation registered under an id in {@link Handlers}.
 */
public final class Dispatcher {

    public static Object dispatch(int id, int paramA, long paramB, String paramC, byte[] data) {
        Handlers.Handler handler = Handlers.get(id);
        if (handler == null) {
            return null;
        }
        try {
            return handler.handle(paramA, paramB, paramC, data);
        } catch (Throwable th) {
            return null;
        }
    }
}
