package app.sdk.internal.report.track;

/**
 * Takes the report of whether the catalog's ad is visible.
 */
public final class AdEvent {
    private static final AdEvent INSTANCE = new AdEvent();

    public boolean visible;

    public static AdEvent getInstance() {
        return INSTANCE;
    }

    public void report(boolean visible, Runnable done) {
        this.visible = visible;
        if (done != null) {
            done.run();
        }
    }
}
