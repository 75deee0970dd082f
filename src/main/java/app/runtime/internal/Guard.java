package app.runtime.internal;

/**
 * Argument checks of the range helpers.
 */
public final class Guard {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
