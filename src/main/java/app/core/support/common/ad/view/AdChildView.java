package app.core.support.common.ad.view;

/**
 * An ad view that lays itself out again when the screen's configuration changes.
 */
public interface AdChildView {
    void onConfigurationChanged();
}
