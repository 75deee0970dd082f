package app.cdkey.ui;

/**
 * The callback types of {@link AccountApi}'s requests, views and listeners.
 */
public final class AdController {

    public interface Callback2 {
    }

    public interface Callback {
    }

    public interface Listener {
    }
}
