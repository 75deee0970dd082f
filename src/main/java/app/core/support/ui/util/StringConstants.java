package app.core.support.ui.util;

public final class StringConstants {
    // prefix of the fallback meta-data keys; the keys themselves are hidden in the code
    public static final String KEY_PREFIX = "";
}
