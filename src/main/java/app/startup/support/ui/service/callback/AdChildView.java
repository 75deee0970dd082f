package app.startup.support.ui.service.callback;

/**
 * Told when the start-up has finished.
 */
public interface AdChildView {
    void onFinish();
}
